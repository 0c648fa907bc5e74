/*
 * The app's channel data model, playlist parsing and the main screen's state, written from
 * their callers (PlaylistUrlLoader, HolderWrapper, ChannelViewModel, RefreshSourcesContinuation).
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** One playlist line: a channel name with its URL(s) and the details the playlist gives. */
data class ChannelEntry(
    @JvmField val name: String,
    @JvmField val url: String,
    @JvmField val urls: List<String> = emptyList(),
    @JvmField val tags: List<String> = emptyList(),
    @JvmField val logo: String = "",
    @JvmField val group: String = "",
    @JvmField val epgId: String = "",
    @JvmField val guideUrl: String? = null,
) {
    /** The channel's own URL first, then its alternatives. */
    fun allUrls(): List<String> = (listOf(url) + urls).distinct()

    /**
     * Holds the channel model from playlist text to screen. PlaylistParser turns m3u or txt text
     * into ChannelEntry lines. Channel.of folds an entry into the list shape, with all of its URLs
     * and its group followed by its tags. ChannelUiState is the main screen's state; its static
     * copy replaces only the fields whose mask bit is clear. StateCell keeps that state in a
     * MutableStateFlow, and ReadOnlyStateCell exposes the same flow for reading. The region types
     * describe the choices made on the region screen.
     */
    companion object {
        /** copy with a default mask: a set bit keeps the entry's own value for that field. */
        @JvmStatic
        fun copyWith(e: ChannelEntry, urls: List<String>?, tags: List<String>?, logo: String?, group: String?,
                     epgId: String?, guideUrl: String?, mask: Int): ChannelEntry {
            // A clear bit takes the argument, which must then be non-null. With mask 0 and urls
            // ["a","b"], the result has url "a" and urls ["b"]. With an empty list, url falls back
            // to e.url and urls is empty.
            val all = if (mask and 4 == 0) urls!! else e.allUrls()
            return ChannelEntry(
                e.name, all.firstOrNull() ?: e.url, all.drop(1),
                if (mask and 8 == 0) tags!! else e.tags,
                if (mask and 16 == 0) logo!! else e.logo,
                if (mask and 32 == 0) group!! else e.group,
                if (mask and 64 == 0) epgId!! else e.epgId,
                if (mask and 128 == 0) guideUrl else e.guideUrl)
        }
    }
}

/** Parses m3u/m3u8 (#EXTINF with tvg-name, tvg-logo, tvg-id, group-title) and txt ("group,#genre#", "name,url"). */
object PlaylistParser {
    /**
     * Matches key="value" pairs. Keys are word characters or hyphens, and values stop at the next
     * quote, so tvg-logo="x.png" gives tvg-logo in group 1 and x.png in group 2.
     */
    private val attribute = Regex("([\\w-]+)=\"([^\"]*)\"")

    @JvmStatic
    fun parseM3u(text: String): ArrayList<ChannelEntry> {
        val result = ArrayList<ChannelEntry>()
        var guideUrl: String? = null
        var info: String? = null
        for (raw in text.lineSequence()) {
            val line = raw.trim()
            when {
                // The first x-tvg-url or url-tvg attribute becomes the guide URL for every entry
                // after it. A later #EXTM3U line replaces it. These branches come before the
                // generic '#' skip so that header and info lines are not dropped.
                line.startsWith("#EXTM3U") ->
                    guideUrl = attribute.findAll(line).firstOrNull { it.groupValues[1] in setOf("x-tvg-url", "url-tvg") }?.groupValues?.get(2)
                line.startsWith("#EXTINF") -> info = line
                line.isEmpty() || line.startsWith("#") -> {}
                // A URL line becomes an entry only when an #EXTINF line is pending. Resetting info
                // afterwards makes one #EXTINF yield at most one entry, and any URL lines with
                // nothing pending are ignored.
                info != null -> {
                    val attrs = attribute.findAll(info).associate { it.groupValues[1] to it.groupValues[2] }
                    // The title is the text after the last comma. For `#EXTINF:-1 tvg-name=""
                    // group-title="News",News One`, the blank tvg-name makes the name "News One"
                    // and the group "News".
                    val title = info.substringAfterLast(',').trim()
                    val name = attrs["tvg-name"].orEmpty().ifBlank { title }
                    result.add(ChannelEntry(name, line, logo = attrs["tvg-logo"].orEmpty(),
                        group = attrs["group-title"].orEmpty(), epgId = attrs["tvg-id"].orEmpty(), guideUrl = guideUrl))
                    info = null
                }
            }
        }
        return result
    }

    @JvmStatic
    fun parseTxt(text: String): ArrayList<ChannelEntry> {
        val result = ArrayList<ChannelEntry>()
        var group = ""
        for (raw in text.lineSequence()) {
            val line = raw.trim()
            val comma = line.indexOf(',')
            // Skips lines with no comma, and lines whose comma is the first character, since they
            // have no name.
            if (comma <= 0) continue
            val name = line.substring(0, comma).trim()
            val value = line.substring(comma + 1).trim()
            if (value == "#genre#") group = name
            else if (value.isNotEmpty()) value.split('#').filter { it.isNotBlank() }.forEach { result.add(ChannelEntry(name, it.trim(), group = group)) }
        }
        return result
    }
}

/** A channel as the main screen lists it. */
data class Channel(
    @JvmField val name: String,
    @JvmField val urls: List<String>,
    @JvmField val logo: String,
    @JvmField val groups: List<String>,
    @JvmField val guideUrl: String,
) {
    /**
     * For a Channel built by of, urls holds at least the entry's url, so first() has an element.
     */
    val url: String get() = urls.first()

    companion object {
        // Groups are the entry's group when it is not blank, followed by its tags. Group "" with
        // tags ["HD"] gives ["HD"]. A null guideUrl becomes "".
        @JvmStatic
        fun of(entry: ChannelEntry) = Channel(entry.name, entry.allUrls(), entry.logo,
            listOf(entry.group).filter { it.isNotBlank() } + entry.tags, entry.guideUrl.orEmpty())
    }
}

enum class Region { CHINA, USA, OTHER }

class Province(@JvmField val name: String, @JvmField val cities: List<String>)

class UsState(@JvmField val code: String, @JvmField val name: String)

/** Which local channels of one province to keep. */
data class RegionFilter(
    @JvmField val matchProvince: Boolean = true,
    @JvmField val allCities: Boolean = true,
    @JvmField val selectedCities: List<String> = emptyList(),
)

/** What applyFilter filters by. */
class FilterSettings(
    @JvmField val regionFilters: Map<String, *>,
    @JvmField val hiddenGroups: String,
    @JvmField val favorites: List<String>,
)

/** The main screen's state. */
data class ChannelUiState(
    @JvmField val channels: List<Channel>,
    @JvmField val groups: List<String>,
    @JvmField val allGroups: List<String>,
    @JvmField val selectedGroup: String?,
    @JvmField val isLoading: Boolean,
    @JvmField val errorMessage: String?,
    @JvmField val playlistUrl: String,
    @JvmField val regionLabel: String,
    @JvmField val regionActive: Boolean,
    @JvmField val region: Region,
    @JvmField val selectedStateKey: String,
    @JvmField val hiddenGroups: List<String>,
    @JvmField val favorites: List<String>,
) {
    companion object {
        /** copy where each set bit of [mask] keeps the state's own value for that argument. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun copy(s: ChannelUiState, channels: List<*>?, groups: List<*>?, allGroups: List<*>?, selectedGroup: String?,
                 isLoading: Boolean, errorMessage: String?, playlistUrl: String?, regionLabel: String?, regionActive: Boolean,
                 region: Region?, selectedStateKey: String?, hiddenGroups: List<*>?, favorites: List<*>?, mask: Int): ChannelUiState {
            // on(bit) is true when the bit is clear, meaning the argument is taken. Bits 0 to 12
            // follow the argument order. MainActivity's mask 0x1FFF & ~(1 << 3) = 0x1FF7 replaces
            // only selectedGroup.
            fun on(bit: Int) = mask and (1 shl bit) == 0
            return ChannelUiState(
                if (on(0)) channels as List<Channel> else s.channels,
                if (on(1)) groups as List<String> else s.groups,
                if (on(2)) allGroups as List<String> else s.allGroups,
                if (on(3)) selectedGroup else s.selectedGroup,
                if (on(4)) isLoading else s.isLoading,
                if (on(5)) errorMessage else s.errorMessage,
                if (on(6)) playlistUrl!! else s.playlistUrl,
                if (on(7)) regionLabel!! else s.regionLabel,
                if (on(8)) regionActive else s.regionActive,
                if (on(9)) region!! else s.region,
                if (on(10)) selectedStateKey!! else s.selectedStateKey,
                if (on(11)) hiddenGroups as List<String> else s.hiddenGroups,
                if (on(12)) favorites as List<String> else s.favorites)
        }
    }
}

/** A mutable holder of the main screen's state, observed through [flow]. */
class StateCell(initial: ChannelUiState) {
    /**
     * MutableStateFlow skips a value equal to the current one, and equality comes from the data
     * class, so storing an unchanged state notifies no collector.
     */
    @JvmField val flow = MutableStateFlow(initial)
    var value: ChannelUiState
        get() = flow.value
        set(v) { flow.value = v }

    fun updateState(expected: Any?, newValue: Any?): Boolean {
        flow.value = newValue as ChannelUiState
        return true
    }
}

/**
 * Shares the cell's own flow, typed as StateFlow, so holders can read and collect it but cannot
 * assign through this field.
 */
class ReadOnlyStateCell(cell: StateCell) {
    @JvmField val flow: StateFlow<ChannelUiState> = cell.flow
}
