/*
 * Reads a playlist from a URL, with the method picked by the URL's extension, and returns the
 * channel list wrapped in a Result. It can also merge in a companion file, then passes the list
 * through HolderWrapper.mergeChannels. The constructor that is used sets kind, and invoke
 * dispatches on it. The press form instead emits a release or cancel for the pending press and
 * clears it.
 */
package unnamed

import java.util.Locale
import java.util.regex.Pattern

/**
 * Loads, parses and combines one or two playlist URLs.
 * Built with the second constructor it ends a pending press instead: it emits the
 * release or cancel event for it and clears the press state.
 */
internal class PlaylistUrlLoader private constructor(
    val kind: Int,
    val url: String?,
    val repository: HolderWrapper?,
    val alsoConvert: Boolean,
    val path: String?,
    val pressState: ValueState?,
    val interactions: InteractionHub?
) {
    /**
     * Sets kind 0 with url, repository and path non-null, which the !! checks in load depend on.
     */
    constructor(url: String, repository: HolderWrapper, alsoConvert: Boolean, path: String) :
        this(0, url, repository, alsoConvert, path, null, null)

    // In this form alsoConvert holds whether the press was released rather than cancelled.
    constructor(pressState: ValueState, released: Boolean, interactions: InteractionHub?) :
        this(1, null, null, released, null, pressState, interactions)

    /**
     * The result type is Any because load returns a Result while endPress returns Unit.
     */
    suspend operator fun invoke(): Any =
        when (kind) {
            0 -> load()
            else -> endPress()
        }

    /**
     * Any Exception thrown inside, including one from the !! checks or a fetch, is returned as
     * Result.failure rather than thrown.
     */
    private suspend fun load(): Result<Any?> { return try {
        val repository = repository!!
        val base = path!!
        val main = url!!.trimEnd('/')
        // Lowercasing with Locale.ROOT makes the test case-insensitive whatever the device locale,
        // so "A.M3U8" gives source 0.
        val main2 = main.lowercase(Locale.ROOT)
        val source =
            if (main2.endsWith(".m3u", false) || main2.endsWith(".m3u8", false)) 0
            else if (main2.endsWith(".txt", false)) 1
            else 2
        when (source) {
            0 -> {
                val raw = repository.fetchUrl(main)
                if (raw.isFailure) {
                    // The failure carries a fixed message; the fetch's own error is dropped.
                    return Result.failure(Exception("无法解析播放列表，请检查地址是否正确"))
                }
                val parsed = PlaylistParser.parseM3u(raw.getOrThrow())
                var list: List<*> = parsed
                if (alsoConvert) {
                    // Without an explicit companion path, the .txt file next to the playlist is used.
                    val base2 = if (base.isBlank()) {
                        Pattern.compile("\\.m3u8?$", 66).matcher(main).replaceAll(".txt")
                    } else base
                    // When the companion equals the main URL, whether because path was set to it
                    // or because the pattern did not match, no second fetch is made.
                    if (base2 != main) {
                        val raw2 = repository.fetchUrl(base2)
                        // A failed companion fetch is ignored and the parsed list is kept.
                        if (raw2.isSuccess) {
                            list = HolderWrapper.attachAlternativeUrls(parsed, PlaylistParser.parseTxt(raw2.getOrThrow()))
                        }
                    }
                }
                finish(list)
            }
            1 -> {
                val raw = repository.fetchUrl(main)
                if (raw.isFailure) {
                    return Result.failure(Exception("无法解析播放列表，请检查地址是否正确"))
                }
                val parsed = PlaylistParser.parseTxt(raw.getOrThrow())
                var list: List<*> = parsed
                if (alsoConvert) {
                    // Without an explicit companion path, the .m3u file next to the list is used.
                    val base2 = if (base.isBlank()) {
                        Pattern.compile("\\.txt$", 66).matcher(main).replaceAll(".m3u")
                    } else base
                    if (base2 != main) {
                        val raw2 = repository.fetchUrl(base2)
                        if (raw2.isSuccess) {
                            // Here the txt list is passed first and the M3U list second, the
                            // opposite order from the M3U branch.
                            list = HolderWrapper.fillMissingDetails(parsed, PlaylistParser.parseM3u(raw2.getOrThrow()))
                        }
                    }
                }
                finish(list)
            }
            else -> {
                val playable = repository.parsePlaylist(main)
                if (playable.isFailure) {
                    // The repository's own exception is passed on unchanged.
                    return Result.failure(playable.exceptionOrNull()!!)
                }
                finish(playable.getOrThrow())
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    } }

    /**
     * An empty list fails with a fixed message, so mergeChannels only ever receives a non-empty
     * list.
     */
    private fun finish(list: List<*>): Result<Any?> =
        if (list.isEmpty()) {
            Result.failure(Exception("播放列表为空"))
        } else {
            Result.success(HolderWrapper.mergeChannelsByName(list))
        }

    private suspend fun endPress() {
        // The state must hold a PressStart or null, or the cast throws.
        val value = pressState!!.value as PressStart?
        if (value != null) {
            val event = if (alsoConvert) PressRelease(value) else PressCancel(value)
            // When interactions is null no event is sent, but the press is still cleared.
            interactions?.emit(event)
            // The state is cleared only after the emit returns, so an emit that throws leaves the
            // press pending.
            pressState.value = null
        }
    }
}
