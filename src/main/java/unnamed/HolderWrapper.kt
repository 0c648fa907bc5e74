/*
 * Wraps one object in a single class that serves many unrelated roles, and each method casts
 * `value` to the type its role needs. `kind` records which constructor ran, and the kind-taking
 * constructor decides what `value` starts as. Callers must call only the methods that match the
 * held type, because every cast throws ClassCastException on any other type. Holders pass data
 * between each other: the kind-17 builder's `build` returns a kind-18 holder that the ContentInfo
 * getters read. `merge` makes kind-5 annotation maps, and the channel helpers in the companion
 * reshape lists of ChannelEntry.
 */
package unnamed

import android.content.ClipData
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.concurrent.TaskRunner
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/** Multi-purpose holder: [kind] selects which role [value] plays. */
class HolderWrapper : MenuPresenterCallback, MenuBuilderCallback, AnnotationLookup, StrongImageCache,
    MenuHoverListener, ContentInfoBuilderCompat, ContentInfoCompatImpl, PopupPositioner, ValueListener {

    /**
     * Fixed at construction and read only by `toString` to choose how to print `value`.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role object for this holder, or null; most methods cast it without a null check.
     */
    @JvmField
    var value: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Picks the node provider by API level, so devices at API 26 and above get
            // NodeProviderApi26 and older ones get NodeProviderApi19.
            1 -> value = if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProviderApi19(this)
            }
            9 -> value = AtomicInteger(0)
            10 -> value = AtomicReference<Any?>(null)
            13 -> {
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(10L, TimeUnit.SECONDS)
                builder.readTimeout(30L, TimeUnit.SECONDS)
                builder.writeTimeout(10L, TimeUnit.SECONDS)
                value = builder.build()
            }
            16 -> value = ConnectionPoolImpl(TaskRunner.INSTANCE)
            20 -> value = StateFlows.create(UninitializedState.INSTANCE)
            22 -> value = DepthSortedTreeSet(StaticHelpers.DEPTH_COMPARATOR)
            else -> {
                // Any kind not listed above ends up here. The descriptor-based factory is loaded
                // by reflection, and any exception, such as the class being absent, falls back to
                // FALLBACK_INFO_FACTORY.
                val infoFactory: MessageInfoFactory = try {
                    Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoFactory
                } catch (e: Exception) {
                    FALLBACK_INFO_FACTORY
                }
                val composite = CompositeInfoFactory()
                // GeneratedInfoFactory.INSTANCE is listed ahead of the factory that was loaded or
                // fell back.
                composite.factories = arrayOf<MessageInfoFactory>(GeneratedInfoFactory.INSTANCE, infoFactory)
                value = composite
            }
        }
    }

    constructor(kind: Int, flag: Boolean) {
        // `value` stays null with this constructor.
        this.kind = kind
    }

    constructor(output: CodedOutput) {
        kind = 14
        value = output
        // Points the output back at this holder, so `writeMessageField` hands this same wrapper to
        // the schema as the writer.
        output.writer = this
    }

    constructor(flag: Boolean) {
        kind = 8
        value = AtomicBoolean(flag)
    }

    /**
     * Builds one row of SplineArc per interval between time points. With 3 time points, `count` is
     * 2, so `arcModes` needs at least 2 entries and `values` needs at least 3.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
        kind = 7
        val count = timePoints.size - 1
        val arcs = arrayOfNulls<Array<SplineArc?>>(count)
        var lastMode = 1
        var mode = 1
        for (index in 0 until count) {
            // Mode 0 maps to 3, while 1 and 2 set both `mode` and `lastMode`. Modes 4 and 5 keep
            // their value, and any other code keeps the mode from the previous interval.
            when (arcModes[index]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    // flips between the two start directions
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = values[index]
            val end = values[index + 1]
            val startTime = timePoints[index]
            val endTime = timePoints[index + 1]
            // Each arc takes one pair of coordinates, so the count is half the size rounded up. A
            // 4-float point gives 2 arcs, built from indices (0,1) and (2,3).
            val arcCount = start.size / 2 + start.size % 2
            val segment = arrayOfNulls<SplineArc>(arcCount)
            for (arcIndex in 0 until arcCount) {
                val offset = arcIndex * 2
                segment[arcIndex] = SplineArc(
                    mode, startTime, endTime,
                    start[offset], start[offset + 1], end[offset], end[offset + 1]
                )
            }
            arcs[index] = segment
        }
        value = arcs
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(view: TextView) {
        kind = 26
        value = TextEmojiHelper(view)
    }

    constructor(text: EditText) {
        kind = 25
        value = EditTextHelper(text, 10)
    }

    constructor(info: ContentInfo) {
        kind = 18
        value = info
    }

    constructor(clip: ClipData, source: Int) {
        kind = 17
        value = ContentInfoApi31.newBuilder(clip, source)
    }

    /**
     * Returns a state that is already true when the loader reports state 1. Otherwise it returns a
     * false mutable state and registers a callback that receives both the state and this holder.
     */
    fun acquireResult(): ObservableState {
        val loader = EmojiLoader.get()
        return when (loader.loadState()) {
            1 -> FixedBooleanState(true)
            else -> {
                val state = StateFactory.mutableStateOf(false)
                val callback = EmojiInitCallback(state, this)
                loader.registerInitCallback(callback)
                state
            }
        }
    }

    /**
     * Shrinks the packed size by the inset totals and moves the canvas origin by the left and top
     * insets. For example, a 100x50 size with insets 10,5,10,5 becomes 80x40, and the canvas is
     * translated by (10,5).
     */
    fun adjustBoundsAndSize(deltaLeft: Float, deltaTop: Float, deltaRight: Float, deltaBottom: Float) {
        val drawContext = value as DrawContextRef
        val canvas = drawContext.canvas()
        val newWidth = Float.fromBits((drawContext.packedSize() shr 32).toInt()) - (deltaRight + deltaLeft)
        val newHeight = Float.fromBits((drawContext.packedSize() and 0xffffffffL).toInt()) - (deltaBottom + deltaTop)
        // width in the high 32 bits, height in the low 32 bits
        val newSize = (newWidth.toRawBits().toLong() shl 32) or (newHeight.toRawBits().toLong() and 0xffffffffL)
        // Writing the check as `!(x >= 0f)` also rejects NaN, because NaN fails every comparison.
        if (!(Float.fromBits((newSize shr 32).toInt()) >= 0f) ||
            !(Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0f)
        ) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero")
        }
        drawContext.updateSize(newSize)
        canvas.translate(deltaLeft, deltaTop)
    }

    /**
     * The node provider callbacks below do nothing: they report no handled action and return null
     * nodes.
     */
    fun handleCommand(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean { return false }

    fun handleEvent(virtualViewId: Int, info: NodeInfoCompat?, extraDataKey: String?, arguments: Bundle?) { }

    fun getChild(virtualViewId: Int): NodeInfoCompat? { return null }

    fun findFocus(focus: Int): NodeInfoCompat? { return null }

    /**
     * Accepts only attached nodes; StateChecks.fail is called before the set is touched.
     */
    fun addNode(node: LayoutNodeRef) {
        if (!node.isAttached()) {
            StateChecks.fail("DepthSortedSet.add called on an unattached node")
        }
        (value as DepthSortedTreeSet).add(node)
    }

    fun removeNode(node: LayoutNodeRef): Boolean {
        if (!node.isAttached()) {
            StateChecks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (value as DepthSortedTreeSet).remove(node)
    }

    /**
     * Does nothing when the manager has no host. Otherwise it clears the saved and stopped flags
     * and calls noteStateNotSaved once if any active fragment entry is non-null.
     */
    fun resetState() {
        val manager = (value as FragmentHost).fragmentManager
        if (manager.host == null) return
        manager.stateSaved = false
        manager.stopped = false
        for (fragment in manager.fragmentStore.activeFragments()) {
            if (fragment == null) continue
            FragmentStateNotifier.noteStateNotSaved()
            return
        }
    }

    /**
     * Scales around the pivot by moving the pivot to the origin, scaling, and moving back, so the
     * pivot point stays where it was. The pivot packs x in the high 32 bits and y in the low 32
     * bits.
     */
    fun applyScaledOffset(scaleX: Float, scaleY: Float, pivot: Long) {
        (value as DrawContextRef).canvas().also { canvas ->
            val pivotX = Float.fromBits((pivot shr 32).toInt())
            val pivotY = Float.fromBits((pivot and 0xffffffffL).toInt())
            canvas.translate(pivotX, pivotY)
            canvas.scale(scaleX, scaleY)
            canvas.translate(-pivotX, -pivotY)
        }
    }

    fun translateBy(deltaX: Float, deltaY: Float) {
        val drawContext = value as DrawContextRef
        drawContext.canvas().translate(deltaX, deltaY)
    }

    /**
     * Returns the body text on a successful response, or "" when there is no body. A non-success
     * status becomes a FailureResult carrying the code and message, and any exception thrown on
     * the way is also caught into a FailureResult.
     */
    fun fetchUrl(url: String): Serializable = try {
        val request = Request.Builder().apply {
            url(url)
            addHeader("User-Agent", "OrangeIPTV/1.0")
        }.build()

        val response = (value as OkHttpClient).newCall(request)
            .execute()

        if (response.isSuccessful) {
            response.body.string()
        } else {
            response.close()
            FailureResult(Exception("HTTP ${response.code}: ${response.message}"))
        }
    } catch (e: Exception) {
        FailureResult(e)
    }

    /**
     * Compare-and-set loop: it computes a replacement from the current value and retries if
     * another writer changed the flow in between. A read-error or uninitialized state is always
     * replaced, and a final state is never replaced. A value state is replaced only by a newer
     * version: cached version 3 with new version 2 keeps the cached state.
     */
    fun updateState(newState: DataState) {
        val flow = value as StateFlowImpl
        do {
            val current = flow.value
            val cached = current as DataState?
            val updated = when {
                cached is ReadErrorState || cached == UninitializedState.INSTANCE -> newState
                cached is DataValueState -> if (newState.version > cached.version) newState else cached
                cached is FinalState -> cached
                cached is UnexpectedState -> {
                    Failures.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    return
                }
                else -> {
                    Failures.noWhenBranchMatched()
                    return
                }
            }
            // null is stored as a marker symbol
            val nullSymbol = FlowSymbols.NULL
            // The flow's compare-and-set needs the marker on both sides wherever the logical value
            // is null.
            val expected = current ?: nullSymbol
            val replacement = updated ?: nullSymbol
            if (flow.updateState(expected, replacement))
                return
        } while (true)
    }

    /**
     * Writes the message as a group under `fieldNumber`, with the schema writing its fields
     * through the wrapper that the CodedOutput constructor stored in `output.writer`.
     */
    fun writeMessageField(fieldNumber: Int, message: Any?, schema: MessageSchema) {
        val output = value as CodedOutput
        val typedMessage = message as MessageBase?
        // start-group tag, message body, end-group tag
        output.writeTag(fieldNumber, 3)
        schema.writeTo(typedMessage, output.writer)
        output.writeTag(fieldNumber, 4)
    }

    /**
     * Closing a submenu first closes the root of its parent menu. The close is then forwarded to
     * the presenter's callback when one is set.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (value as MenuPresenterBase).callback
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    /**
     * Looks up by annotation class and returns null when the map itself is null.
     */
    override fun getAnnotation(c: Class<*>): Annotation? {
        val map = value as HashMap<*, *>?
        return map?.get(c) as Annotation?
    }

    /**
     * Builds from the kind-17 builder and wraps the result in a kind-18 holder, so `getClip`,
     * `getFlags`, `getSource` and `getWrapped` can read it.
     */
    override fun build(): ContentInfoHolder {
        val builder = value as ContentInfo.Builder
        val info = builder.build()
        return ContentInfoHolder(HolderWrapper(info))
    }

    /**
     * This cache keeps nothing: lookups always miss, and trimming has no effect.
     */
    override fun lookup(key: ImageCacheKey): CachedImage? { return null }

    override fun trimMemory(level: Int) { }

    override fun getClip(): ClipData {
        val info = value as ContentInfo
        return info.clip
    }

    /**
     * Notifies the toolbar's menu host when a click listener is set, but always returns false.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val actionMenuView = value as ActionMenuView
        val listener = actionMenuView.mOnMenuItemClickListener
        if (listener != null) {
            (listener as ToolbarMenuListener).toolbar.menuHost.onItemSelected()
        }
        return false
    }

    /**
     * Cancels the delayed hover task that `onItemHoverEnter` posted with this menu as its token.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuItem) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun getFlags(): Int {
        val info = value as ContentInfo
        return info.flags
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi31.setLinkUri(value as ContentInfo.Builder, uri)
    }

    override fun put(key: ImageCacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        val weakCache = value as WeakImageCache
        weakCache.put(key, bitmap, extras, BitmapSizes.allocationSize(bitmap))
    }

    /**
     * Adds the provided packed offset (x high, y low) to the anchor's top-left corner and aligns
     * each axis within the window. Only the x axis takes the layout direction into account; y
     * always passes true. The result packs x in the high 32 bits and y in the low 32 bits.
     */
    override fun calculatePosition(
        anchorBounds: IntBounds,
        windowSize: Long,
        layoutDirection: LayoutDir,
        popupSize: Long
    ): Long {
        val offset = (value as OffsetProvider).provide() as PackedOffset
        val packedOffset = offset.packedValue

        val x = CoreHelpers.alignPosition(
            layoutDirection == LayoutDir.Ltr, anchorBounds.left + (packedOffset shr 32).toInt(),
            (popupSize shr 32).toInt(), (windowSize shr 32).toInt()
        )

        val y = CoreHelpers.alignPosition(
            true, anchorBounds.top + (packedOffset and 0xffffffffL).toInt(),
            (popupSize and 0xffffffffL).toInt(), (windowSize and 0xffffffffL).toInt()
        )

        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }

    override fun onValueChanged(newValue: Int) { }

    /**
     * A null token clears every pending callback on the handler, so only the newest hover is acted
     * on. The menu is found among the showing menus by identity, and nothing is posted if it is
     * not showing.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuItemModel) {
        val popup = value as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        var index = -1
        for (i in 0 until showing.size) {
            if (menu === (showing[i] as CascadingMenuInfo).menu) {
                index = i
                break
            }
        }
        if (index != -1) {
            // The last showing menu has no next menu, so the runnable gets null for it.
            val next = if (index + 1 < showing.size) showing[index + 1] as CascadingMenuInfo else null
            // The menu is used as the token so that `onItemHoverExit` can cancel this task. The
            // task runs 200 ms after the current uptime.
            handler.postAtTime(
                HoverRunnable(this, next, item, menu),
                menu, SystemClock.uptimeMillis() + 200L
            )
        }
    }

    override fun getWrapped(): ContentInfo {
        return (value as ContentInfo)
    }

    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (value as ActionMenuView).mMenuBuilderCallback
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    override fun onLevelChanged(level: Int) { }

    override fun getSource(): Int {
        val info = value as ContentInfo
        return info.source
    }

    /**
     * Returns false for the presenter's own menu or when no callback is set; otherwise the
     * callback's answer is returned.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = value as MenuPresenterBase
        if (menu !== presenter.menu) {
            val item = (menu as SubMenuModel).item
            val callback = presenter.callback
            if (callback != null) {
                return callback.onOpenSubMenu(menu)
            }
        }
        return false
    }

    /**
     * A null map counts as size 0.
     */
    override fun size(): Int {
        val map = value as HashMap<*, *>?
        return map?.size ?: 0
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoApi31.setExtras(value as ContentInfo.Builder, extras)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(value as ContentInfo.Builder, flags)
    }

    /**
     * Kinds 5, 18 and 22 print their held object, and every other kind falls back to the default
     * object string.
     */
    override fun toString(): String = when (kind) {
        5 -> {
            val map = value as HashMap<*, *>?
            map?.toString() ?: "[null]"
        }
        18 -> "ContentInfoCompat{${value as ContentInfo?}}"
        22 -> (value as DepthSortedTreeSet).toString()
        else -> super.toString()
    }

    fun touchOwner() {
        value as OwnerRef
    }

    /**
     * Runs the channel-loading block on the IO dispatcher and unwraps the BoxedResult it returns.
     */
    suspend fun resolveSource(sources: List<*>, includeUnmapped: Boolean, query: String): Any? {
        val boxed = CoroutineScopes.withContext(
            IoDispatcher.INSTANCE,
            LoadChannelsBlock(sources, this, includeUnmapped, query, null)
        )
        return (boxed as BoxedResult).value
    }

    /** 依次尝试 /m3u、/txt 和服务器地址本身获取频道列表；都失败时返回 FailureResult。 */
    fun parsePlaylist(serverUrl: String): Serializable {

        // 1. 尝试 /m3u 端点（M3U 格式）

        fetchUrl("$serverUrl/m3u").let { m3uContent ->

            if (m3uContent !is FailureResult) {

                // Rethrows if the value is a failure wrapper before it is cast to String.
                Results.throwOnFailure(m3uContent)

                val channels = PlaylistParser.parseM3u(m3uContent as String)

                // An empty parse result falls through to the next endpoint instead of being
                // returned. For example, a 404 on /m3u gives a FailureResult, so /txt is tried
                // next.
                if (channels.isNotEmpty()) return channels

            }

        }

        // 2. 尝试 /txt 端点（纯文本格式）

        fetchUrl("$serverUrl/txt").let { txtContent ->

            if (txtContent !is FailureResult) {

                Results.throwOnFailure(txtContent)

                val channels = PlaylistParser.parseTxt(txtContent as String)

                if (channels.isNotEmpty()) return channels

            }

        }

        // 3. 尝试服务器地址本身

        fetchUrl(serverUrl).let { content ->

            if (content !is FailureResult) {

                Results.throwOnFailure(content)

                // Trimming first lets a body with leading whitespace still match the M3U header
                // check.
                val cleaned = (content as String).trim()

                // Could be M3U format starting with #EXTM3U

                val channels = if (cleaned.startsWith("#EXTM3U")) {

                    PlaylistParser.parseM3u(cleaned)

                } else {

                    PlaylistParser.parseTxt(cleaned)

                }

                if (channels.isNotEmpty()) return channels

            }

        }

        // Reached only when all three attempts failed or parsed to no channels.
        return FailureResult(

            Exception("无法连接到 iptv-api 服务，请检查服务器地址是否正确")
        )
    }

    /**
     * Same shape as `resolveSource`, but runs the stream-loading block for one stream id.
     */
    suspend fun resolveStreamAsync(streamId: String, includeUnmapped: Boolean, query: String): Any? {
        val boxed = CoroutineScopes.withContext(
            IoDispatcher.INSTANCE,
            LoadStreamBlock(streamId, this, includeUnmapped, query, null)
        )
        return (boxed as BoxedResult).value
    }

    /**
     * Reads the current flow value without any retry loop; a stored null marker would fail the
     * cast.
     */
    fun getState(): DataState {
        val flow = value as StateFlowImpl
        return flow.value as DataState
    }

    companion object {
        @JvmField
        val FALLBACK_INFO_FACTORY = GeneratedInfoFactory(1)

        /** Merges two annotation maps; entries of [primary] win over those of [secondary]. */
        @JvmStatic
        fun merge(primary: HolderWrapper?, secondary: HolderWrapper?): HolderWrapper? {
            // If `primary` is null or has an empty map, `secondary` is returned. If `secondary` is
            // null or empty, `primary` comes back unchanged. Only when both maps have entries is a
            // new kind-5 holder built.
            var result = primary
            if (result != null) {
                val primaryMap = result.value as HashMap<*, *>?
                if (primaryMap != null && !primaryMap.isEmpty()) {
                    if (secondary != null) {
                        val secondaryMap = secondary.value as HashMap<*, *>?
                        if (secondaryMap != null && !secondaryMap.isEmpty()) {
                            val merged = HashMap<Any?, Any?>()
                            // Secondary entries go in first so that primary entries overwrite
                            // them. If both hold @A, the primary's @A is kept.
                            for (item in (secondary.value as HashMap<*, *>).values) {
                                val annotation = item as Annotation
                                merged[annotation.annotationClass.java] = annotation
                            }
                            for (item in (result.value as HashMap<*, *>).values) {
                                val annotation = item as Annotation
                                merged[annotation.annotationClass.java] = annotation
                            }
                            result = HolderWrapper(5, merged)
                        }
                    }
                    return result
                }
            }
            return secondary
        }

        /** Groups channels by name and merges the sources and details of each group. */
        @JvmStatic
        fun mergeChannelsByName(channels: List<*>): ArrayList<Any?> {
            // groupBy keeps the order in which names first appear, so the output follows the order
            // of the first entry for each name.
            val byName = channels.groupBy { (it as ChannelEntry).name }
            val merged = ArrayList<Any?>(byName.size)
            for (entry in byName.entries) {
                val sameName = entry.value
                val first = sameName.first() as ChannelEntry
                // URLs are joined in entry order with duplicates removed. Entries with [a,b] and
                // [a,c] give [a,b,c].
                val urls = sameName.flatMap { (it as ChannelEntry).allUrls() }.distinct()
                val tags = sameName.flatMap { (it as ChannelEntry).tags }.distinct()
                // Takes the first non-blank value in the group. If all are blank, the first
                // entry's blank value is used.
                val logo = (sameName.firstOrNull { !(it as ChannelEntry).logo.isBlank() } as ChannelEntry?)?.logo
                    ?: first.logo
                val group = (sameName.firstOrNull { !(it as ChannelEntry).group.isBlank() } as ChannelEntry?)?.group
                    ?: first.group
                val epgId = (sameName.firstOrNull { !(it as ChannelEntry).epgId.isBlank() } as ChannelEntry?)?.epgId
                    ?: first.epgId
                merged.add(ChannelEntry.copyWith(first, urls, tags, logo, group, epgId, null, 131))
            }
            // Logs the counts and at most ten channels that have more than one source.
            val multiSourceCount = merged.count { (it as ChannelEntry).allUrls().size > 1 }
            println("ChannelRepository: 原始频道数=${channels.size}, 合并后=${merged.size}, 多源频道数=$multiSourceCount")
            val multiSource = merged.filter { (it as ChannelEntry).allUrls().size > 1 }
            for (item in multiSource.take(10)) {
                val channel = item as ChannelEntry
                println("  ${channel.name}: ${channel.allUrls().size} 个源")
            }
            return merged
        }

        /** Adds the URLs of same-named entries in [sources] after each channel's own URL. */
        @JvmStatic
        fun attachAlternativeUrls(channels: ArrayList<*>, sources: ArrayList<*>): ArrayList<Any?> {
            val byName = sources.groupBy { (it as ChannelEntry).name }
            val result = ArrayList<Any?>(channels.size)
            for (item in channels) {
                val channel = item as ChannelEntry
                val url = channel.url
                // A channel with no same-named source keeps only its own URL.
                val sameNameUrls = byName[channel.name]?.map { (it as ChannelEntry).url } ?: emptyList()
                val otherUrls = sameNameUrls.filter { it != url }
                // The channel's own URL stays first, and duplicates are dropped. For own URL u1
                // and same-named URLs u2,u1,u2, the result is [u1,u2].
                result.add(ChannelEntry.copyWith(channel, (listOf(url) + otherUrls).distinct(), null, null, null, null, null, 251))
            }
            return result
        }

        /** Fills blank details of each channel from the first same-named entry in [references]. */
        @JvmStatic
        fun fillMissingDetails(channels: ArrayList<*>, references: ArrayList<*>): ArrayList<Any?> {
            val byName = references.groupBy { (it as ChannelEntry).name }
            val result = ArrayList<Any?>(channels.size)
            for (item in channels) {
                var channel = item as ChannelEntry
                var tags = channel.tags
                var group = channel.group
                var logo = channel.logo
                // Only the first reference with the same name is consulted. Blank logo and group
                // and empty tags are filled from it, and channels without a match are added
                // unchanged.
                val matches = byName[channel.name]
                if (matches != null) {
                    val reference = matches.first() as ChannelEntry
                    if (logo.isBlank()) {
                        logo = reference.logo
                    }
                    if (group.isBlank()) {
                        group = reference.group
                    }
                    if (tags.isEmpty()) {
                        tags = reference.tags
                    }
                    // A copy is made whenever a match exists, even if nothing was blank.
                    channel = ChannelEntry.copyWith(channel, null, tags, logo, group, null, null, 199)
                }
                result.add(channel)
            }
            return result
        }
    }
}
