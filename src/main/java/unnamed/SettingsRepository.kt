/*
 * Exposes preference values from context.sourceDataStore as flows, each mapping one key to a typed
 * value with a default when the key is absent. Readers take the current value with first(), and
 * writes go through edit. Favorites are kept as a string set. isFavorite and setFavorite read the
 * latest set, and setFavorite writes the whole modified set back.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SettingsRepository(
    val context: Context
)
{
    companion object {
        val apiUrlKey = stringPreferencesKey("api_url")
        val regionDataKey = stringPreferencesKey("region_data")

        val selectedCountryKey = stringPreferencesKey("selected_country")
        val selectedUsStateKey = stringPreferencesKey("selected_us_state")
        val hiddenCategoriesKey = stringSetPreferencesKey("hidden_categories")
        val themeModeKey = stringPreferencesKey("theme_mode")
        val decoderModeKey = stringPreferencesKey("decoder_mode")

        val mergeTxtEnabledKey = booleanPreferencesKey("merge_txt_enabled")
        val mergeTxtUrlKey = stringPreferencesKey("merge_txt_url")

        val favoriteChannelsKey = stringSetPreferencesKey("favorite_channels")
        val downloadSourceKey = stringPreferencesKey("download_source")
    }
    val apiUrlFlow = this.context.sourceDataStore.data.map {pr -> pr[apiUrlKey] ?: ""}
    init {
        // The data is read here but not kept.
        this.context.sourceDataStore.data
    }
    /**
     * countryFlow and regionDataFlow read the same key: countryFlow as the province filters it
     * holds (defaultCountries when unset), regionDataFlow as the stored text.
     */
    val countryFlow = this.context.sourceDataStore.data.map {pr -> pr[regionDataKey]?.let(::parseRegionData) ?: defaultCountries}
    val regionDataFlow = this.context.sourceDataStore.data.map {it[regionDataKey] ?: ""}
    val selectedCountryFlow = this.context.sourceDataStore.data.map {it[selectedCountryKey] ?: ""}
    val selectedUsStateFlow = this.context.sourceDataStore.data.map {it[selectedUsStateKey] ?: ""}
    val hiddenCategoriesFlow = this.context.sourceDataStore.data.map {pr -> pr[hiddenCategoriesKey] ?: setOf()}
    val themeModeFlow = this.context.sourceDataStore.data.map {pr -> pr[themeModeKey] ?: "AUTO"}
    val decoderModeFlow = this.context.sourceDataStore.data.map { it[decoderModeKey] ?: "AUTO" }
    val mergeTxtEnabledFlow = this.context.sourceDataStore.data.map { it[mergeTxtEnabledKey] ?: false }
    val mergeTxtUrlFlow = this.context.sourceDataStore.data.map { it[mergeTxtUrlKey] ?: "https://lists.example/iptv/countries.txt" }
    /**
     * The stored value is a set and is turned into a list here, so the list never holds
     * duplicates.
     */
    val favoriteChannelsFlow = this.context.sourceDataStore.data.map { (it[favoriteChannelsKey] ?: emptySet()).toList() }

    suspend fun isFavorite(url: String): Boolean {
        return favoriteChannelsFlow.first().contains(url)
    }

    suspend fun setFavorite(url: String, isFavorite: Boolean) {
        // Adding an existing url or removing an absent one leaves the set unchanged, but the set
        // is still written back.
        context.sourceDataStore.edit {
            val currentFavorites = (it[favoriteChannelsKey] ?: emptySet()).toMutableSet()
            if (isFavorite) {
                currentFavorites.add(url)
            } else {
                currentFavorites.remove(url)
            }
            // The set is read and replaced inside the one edit, so a concurrent toggle is not lost.
            it[favoriteChannelsKey] = currentFavorites
        }
    }
}
