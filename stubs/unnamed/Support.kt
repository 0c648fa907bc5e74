/*
 * Stand-ins for the support-library internals whose roles HolderWrapper serves (menus, content
 * info, image cache, accessibility node providers, DataStore state, protobuf writing, layout and
 * drawing helpers), with the called members only. Framework work is handed on to android-all.
 */
package unnamed

import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContentInfo
import android.view.MenuItem
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import android.widget.EditText
import android.widget.TextView
import java.util.TreeSet

interface MenuPresenterCallback {
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)
    fun onOpenSubMenu(menu: MenuModel): Boolean
}

interface MenuBuilderCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean
    fun onMenuModeChange(menu: MenuModel)
}

interface MenuCallback {
    fun onModeChange(menu: MenuModel)
}

/** A menu; rootMenu() is the menu at the top of its submenu chain. */
open class MenuModel {
    @JvmField var callback: MenuCallback? = null
    @JvmField var closed = false
    open fun rootMenu(): MenuModel = this
    /**
     * Only sets the flag; appcompat's MenuBuilder.close also tells each attached presenter through
     * onCloseMenu.
     */
    fun close(allMenusAreClosing: Boolean) { closed = true }
}

class SubMenuModel(@JvmField val parentMenu: MenuModel, @JvmField val item: MenuItem?) : MenuModel() {
    override fun rootMenu() = parentMenu.rootMenu()
}

open class MenuPresenterBase {
    @JvmField var callback: MenuPresenterCallback? = null
    @JvmField var menu: MenuModel? = null
}

interface MenuHoverListener {
    fun onItemHoverExit(menu: MenuModel, item: MenuItem)
    fun onItemHoverEnter(menu: MenuModel, item: MenuItemModel)
}

class MenuItemModel(@JvmField val title: CharSequence)

class CascadingMenuInfo(@JvmField val menu: MenuModel)

class CascadingPopup {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val showingMenus = ArrayList<CascadingMenuInfo>()
}

/** Opens the hovered item's submenu after the hover delay. */
class HoverRunnable(val holder: HolderWrapper, val next: CascadingMenuInfo?, val item: MenuItemModel, val menu: MenuModel) : Runnable {
    override fun run() {
        // Only closes the following menu; appcompat's cascading popup then performs the hovered
        // item's action when it is enabled and has a submenu, which this never does, so no submenu
        // opens.
        next?.menu?.close(false)
    }
}

class MenuHost {
    @JvmField var selections = 0
    fun onItemSelected() { selections++ }
}

class ToolbarRef(@JvmField val menuHost: MenuHost)
class ToolbarMenuListener(@JvmField val toolbar: ToolbarRef)

interface AnnotationLookup {
    fun getAnnotation(c: Class<*>): Annotation?
    fun size(): Int
}

class ImageCacheKey(@JvmField val key: String)
class CachedImage(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<*, *>)

interface StrongImageCache {
    fun lookup(key: ImageCacheKey): CachedImage?
    fun trimMemory(level: Int)
    fun put(key: ImageCacheKey, bitmap: Bitmap, extras: Map<*, *>)
}

/** Keeps bitmaps while something else holds them. */
class WeakImageCache {
    private val entries = HashMap<String, java.lang.ref.WeakReference<Bitmap>>()
    /**
     * Extras and size are dropped and cleared references are never pruned from the map; Coil's
     * weak memory cache keeps extras with each entry and cleans up cleared ones.
     */
    fun put(key: ImageCacheKey, bitmap: Bitmap, extras: Map<*, *>, size: Int) { entries[key.key] = java.lang.ref.WeakReference(bitmap) }
    fun get(key: ImageCacheKey): Bitmap? = entries[key.key]?.get()
}

object BitmapSizes {
    @JvmStatic fun allocationSize(bitmap: Bitmap) = bitmap.allocationByteCount
}

interface ContentInfoBuilderCompat {
    fun build(): ContentInfoHolder
    fun setLinkUri(uri: Uri?)
    fun setExtras(extras: Bundle)
    fun setFlags(flags: Int)
}

interface ContentInfoCompatImpl {
    fun getClip(): ClipData
    fun getFlags(): Int
    fun getWrapped(): ContentInfo
    fun getSource(): Int
}

class ContentInfoHolder(@JvmField val compat: HolderWrapper)

object ContentInfoApi31 {
    @JvmStatic fun newBuilder(clip: ClipData, source: Int) = ContentInfo.Builder(clip, source)
    @JvmStatic fun setLinkUri(builder: ContentInfo.Builder, uri: Uri?) { builder.setLinkUri(uri) }
    @JvmStatic fun setExtras(builder: ContentInfo.Builder, extras: Bundle) { builder.setExtras(extras) }
    @JvmStatic fun setFlags(builder: ContentInfo.Builder, flags: Int) { builder.setFlags(flags) }
}

class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

enum class LayoutDir { Ltr, Rtl }

class PackedOffset(@JvmField val packedValue: Long)

fun interface OffsetProvider {
    fun provide(): Any
}

interface PopupPositioner {
    fun calculatePosition(anchorBounds: IntBounds, windowSize: Long, layoutDirection: LayoutDir, popupSize: Long): Long
}

interface ValueListener {
    fun onValueChanged(newValue: Int)
    fun onLevelChanged(level: Int)
}

class OwnerRef

class NodeInfoCompat(@JvmField val info: AccessibilityNodeInfo)

/** The accessibility node provider that hands each call to the holder. */
open class NodeProviderApi19(val holder: HolderWrapper) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? = holder.getChild(virtualViewId)?.info
    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?) = holder.handleCommand(virtualViewId, action, arguments)
    override fun findFocus(focus: Int): AccessibilityNodeInfo? = holder.findFocus(focus)?.info
}

class NodeProviderApi26(holder: HolderWrapper) : NodeProviderApi19(holder) {
    override fun addExtraDataToAccessibilityNodeInfo(virtualViewId: Int, info: AccessibilityNodeInfo, extraDataKey: String, arguments: Bundle?) =
        holder.handleEvent(virtualViewId, NodeInfoCompat(info), extraDataKey, arguments)
}

/** DataStore's cached states. */
sealed class DataState(@JvmField val version: Int)
class UninitializedState private constructor() : DataState(-1) {
    companion object { @JvmField val INSTANCE = UninitializedState() }
}
class ReadErrorState(@JvmField val error: Throwable) : DataState(-1)
class DataValueState(@JvmField val value: Any?, version: Int) : DataState(version)
class FinalState(@JvmField val error: Throwable) : DataState(-1)
class UnexpectedState : DataState(-1)

object Failures {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object StateChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object ArgumentChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/** A layout node with its depth in the tree. */
class LayoutNodeRef(@JvmField val depth: Int) {
    @JvmField var attached = true
    fun isAttached() = attached
}

object StaticHelpers {
    @JvmField val DEPTH_COMPARATOR: Comparator<LayoutNodeRef> =
        compareBy<LayoutNodeRef> { it.depth }.thenBy { System.identityHashCode(it) }
}

class DepthSortedTreeSet(comparator: Comparator<LayoutNodeRef>) {
    private val set = TreeSet(comparator)
    /**
     * No attached check: Compose's DepthSortedSet throws IllegalStateException when add or remove
     * gets a node that is not attached, while here any node is accepted.
     */
    fun add(node: LayoutNodeRef) = set.add(node)
    fun remove(node: LayoutNodeRef) = set.remove(node)
    override fun toString() = set.toString()
}

/** Protobuf message writing: tags and fields go to [out]. */
class CodedOutput(@JvmField val out: java.io.ByteArrayOutputStream = java.io.ByteArrayOutputStream()) {
    @JvmField var writer: HolderWrapper? = null
    fun writeTag(fieldNumber: Int, wireType: Int) {
        var tag = (fieldNumber shl 3) or wireType
        while (tag and 0x7f.inv() != 0) {
            out.write((tag and 0x7f) or 0x80)
            tag = tag ushr 7
        }
        out.write(tag)
    }
}

open class MessageBase

fun interface MessageSchema {
    fun writeTo(message: MessageBase?, writer: HolderWrapper?)
}

interface MessageInfoFactory

class GeneratedInfoFactory(val kind: Int) : MessageInfoFactory {
    companion object { @JvmField val INSTANCE = GeneratedInfoFactory(0) }
}

class CompositeInfoFactory : MessageInfoFactory {
    @JvmField var factories: Array<MessageInfoFactory> = emptyArray()
}

/** One arc of a motion path between two points over [startTime]..[endTime]. */
class SplineArc(@JvmField val mode: Int, @JvmField val startTime: Float, @JvmField val endTime: Float,
                @JvmField val x1: Float, @JvmField val y1: Float, @JvmField val x2: Float, @JvmField val y2: Float)

class TextEmojiHelper(@JvmField val view: TextView)
class EditTextHelper(@JvmField val view: EditText, @JvmField val maxEmojiCount: Int)

interface ObservableState {
    val value: Boolean
}

class FixedBooleanState(override val value: Boolean) : ObservableState

class MutableBooleanState(initial: Boolean) : ObservableState {
    override var value = initial
}

object StateFactory {
    @JvmStatic fun create(initial: Boolean) = MutableBooleanState(initial)
    @JvmStatic fun mutableStateOf(initial: Boolean) = MutableBooleanState(initial)
}

/** Marks [state] once emoji loading finishes. */
class EmojiInitCallback(val state: MutableBooleanState, val holder: HolderWrapper) {
    fun onInitialized() { state.value = true }
}

/** Emoji data loading; state 1 means loaded. No emoji font ships, so loading is reported done. */
class EmojiLoader {
    fun loadState() = 1
    /**
     * Calls back at once on the calling thread; EmojiCompat posts the callback to the main thread
     * when loading has already succeeded.
     */
    fun registerInitCallback(callback: EmojiInitCallback) = callback.onInitialized()

    companion object {
        private val instance = EmojiLoader()
        // Always gives the instance, where EmojiCompat.get throws IllegalStateException if
        // EmojiCompat was not initialized first.
        @JvmStatic fun get() = instance
    }
}

/** The drawing context: its canvas and its size packed as width high, height low. */
class DrawContextRef(private val target: Canvas, private var size: Long) {
    fun canvas() = target
    fun packedSize() = size
    fun updateSize(newSize: Long) { size = newSize }
}

class FragmentStore {
    @JvmField val active = ArrayList<Any?>()
    fun activeFragments(): List<Any?> = active
}

class FragmentManagerRef {
    @JvmField var host: Any? = null
    @JvmField var stateSaved = false
    @JvmField var stopped = false
    @JvmField val fragmentStore = FragmentStore()
}

class FragmentHost(@JvmField val fragmentManager: FragmentManagerRef)

object FragmentStateNotifier {
    @JvmStatic fun noteStateNotSaved() = Logger.log("fragment state not saved")
}
