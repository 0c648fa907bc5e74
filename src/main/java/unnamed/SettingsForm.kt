/*
 * The Settings screen's six user settings (api_url, theme_mode, decoder_mode, merge_txt_enabled,
 * merge_txt_url, download_source): read from, saved to and reset in the settings store.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

object SettingsForm {
    @JvmField val keys = listOf("api_url", "theme_mode", "decoder_mode", "merge_txt_enabled", "merge_txt_url", "download_source")
    @JvmField val defaults = listOf("", "AUTO", "AUTO", "false", "https://lists.example/iptv/countries.txt", "GITHUB")

    @JvmStatic fun read(context: Context): List<String> = runBlocking {
        val prefs = context.sourceDataStore.data.first()
        keys.indices.map { i -> (if (i == 3) prefs[booleanPreferencesKey(keys[i])] else prefs[stringPreferencesKey(keys[i])])?.toString() ?: defaults[i] }
    }

    /** Saves [values]; null (reset) removes a setting, so its default applies again. */
    @JvmStatic fun save(context: Context, values: List<String?>) = runBlocking {
        context.sourceDataStore.edit { prefs ->
            for (i in keys.indices) {
                if (i == 3) prefs[booleanPreferencesKey(keys[i])] = values[i]?.toBoolean()
                else prefs[stringPreferencesKey(keys[i])] = values[i]
            }
        }
        Unit
    }

    /** Marks or unmarks a channel (by name) as a favourite. */
    @JvmStatic fun setFavorite(settings: SettingsRepository, name: String, favorite: Boolean) = runBlocking { settings.setFavorite(name, favorite) }
}

/**
 * The region screen's choice: the country (selected_country: CHINA or USA), the US state
 * (selected_us_state) and the provinces whose local channels stay (region_data).
 */
object RegionForm {
    /** [country, US state, provinces] as the screen edits them. */
    @JvmStatic fun read(context: Context): List<Any> = runBlocking {
        val prefs = context.sourceDataStore.data.first()
        listOf(prefs[SettingsRepository.selectedCountryKey] ?: Region.CHINA.name, prefs[SettingsRepository.selectedUsStateKey] ?: "",
            parseRegionData(prefs[SettingsRepository.regionDataKey] ?: "{}").keys)
    }

    @JvmStatic fun save(context: Context, country: String, usState: String, provinces: Set<String>) = runBlocking {
        val data = JSONObject()
        for (province in provinces) data.put(province, JSONObject().put("matchProvince", true).put("allCities", true).put("selectedCities", JSONArray()))
        context.sourceDataStore.edit {
            it[SettingsRepository.selectedCountryKey] = country
            it[SettingsRepository.selectedUsStateKey] = usState
            it[SettingsRepository.regionDataKey] = data.toString()
        }
        Unit
    }
}

/** region_data's province filters: {"广东": {"matchProvince": true, "allCities": true, "selectedCities": []}}. */
fun parseRegionData(text: String): Map<String, RegionFilter> {
    val data = JSONObject(text)
    return data.keys().asSequence().associateWith { province ->
        val filter = data.getJSONObject(province)
        val cities = filter.optJSONArray("selectedCities") ?: JSONArray()
        RegionFilter(filter.optBoolean("matchProvince", true), filter.optBoolean("allCities", true), List(cities.length()) { cities.getString(it) })
    }
}
