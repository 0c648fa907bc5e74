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
