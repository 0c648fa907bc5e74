/*
 * Stand-ins for support-library and Kotlin-runtime internals that the first commit's library
 * pieces name (snapshot state lists, lists and strings helpers, futures, menus, fonts, HTTP/2
 * settings, image fetchers, layout constraints), with the called members only.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.Future;

/** A no-argument callback, seen as kotlin's Function0: get() and run() give its result. */
interface ValueSupplier extends kotlin.jvm.functions.Function0<Object> {
    default Object get() { return run(); }
    default Object run() { return get(); }
    @Override default Object invoke() { return run(); }
    static ValueSupplier of(Runnable action) { return new ValueSupplier() { public Object get() { action.run(); return kotlin.Unit.INSTANCE; } }; }
}

/** A one-argument callback, seen as kotlin's Function1. */
interface ActionRunner extends kotlin.jvm.functions.Function1<Object, Object> {
}

interface ActionTarget { void perform(); }

/** The state of a captcha or submit action. */
class ActionState {
    static final fv0 captchaCancelContent = new ComposeDialogLambda(10);
    public final int kind;
    ActionState(int kind) { this.kind = kind; }
}

/** Equality, media types and the state cell of the main screen. */
final class PrimitiveCompare {
    static boolean areEqual(Object a, Object b) { return Objects.equals(a, b); }
    static StateCell stateCellOf(ChannelUiState initial) { return new StateCell(initial); }
}

/** The shared empty list. */
final class EmptyItemList extends AbstractList {
    static final EmptyItemList INSTANCE = new EmptyItemList();
    @Override public Object get(int index) { throw new IndexOutOfBoundsException("Empty list has no element at " + index); }
    @Override public int size() { return 0; }
}

/** An ArrayList that grows from a first capacity. */
class GrowableList extends ArrayList<Object> {
    GrowableList(int capacity) { super(capacity); }
}

final class ListBuilders {
    static GrowableList build(GrowableList list) { return list; }
}

final class StringHelpers {
    static List<String> split(CharSequence text, String[] delimiters, int mask) {
        // The mask is ignored and ignoreCase and limit are fixed at false and 0, Kotlin's
        // defaults, so a caller asking for other values still gets the default split.
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
    /**
     * Java's String.trim strips every char up to U+0020, while Kotlin's trim strips by
     * Char.isWhitespace, so a leading non-breaking space is kept here but removed by Kotlin.
     */
    static CharSequence trim(String text) { return text.trim(); }
    /**
     * Java's isBlank tests Character.isWhitespace only, so a string of non-breaking spaces is not
     * blank here, unlike Kotlin's isBlank.
     */
    static boolean isBlank(String text) { return text.isBlank(); }
    static boolean containsText(String text, String part, boolean ignoreCase) {
        return ignoreCase ? text.toLowerCase().contains(part.toLowerCase()) : text.contains(part);
    }
}

final class TextChecks {
    static boolean isBlank(String text) { return text == null || text.isBlank(); }
}

final class IterableHelpers {
    static int sizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}

final class MutableCollectionHelpers {
    static boolean addAll(Iterable items, Collection target) {
        boolean changed = false;
        for (Object item : items) changed |= target.add(item);
        return changed;
    }
}

final class CollectionHelpers {
    static List distinct(Iterable items) {
        ArrayList out = new ArrayList();
        for (Object item : items) if (!out.contains(item)) out.add(item);
        return out;
    }
    static java.util.Set toSet(Iterable items) {
        java.util.LinkedHashSet out = new java.util.LinkedHashSet();
        for (Object item : items) out.add(item);
        return out;
    }
    static boolean containsElement(Iterable items, Object element) {
        for (Object item : items) if (Objects.equals(item, element)) return true;
        return false;
    }
    static Object first(List items) {
        if (items.isEmpty()) throw new NoSuchElementException("List is empty.");
        return items.get(0);
    }
    /**
     * The mask is ignored: a separator left at its default arrives as null and is appended as the
     * text null rather than Kotlin's ", ", while a null prefix or postfix becomes empty as in
     * Kotlin.
     */
    static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                               kotlin.jvm.functions.Function1 transform, int mask) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) sb.append(separator);
            first = false;
            sb.append(transform != null ? transform.invoke(item) : String.valueOf(item));
        }
        return sb.append(postfix == null ? "" : postfix).toString();
    }
}

final class CollectionUtils {
    /**
     * A negative count gives an empty list here, where Kotlin's take throws
     * IllegalArgumentException.
     */
    static List take(int count, Iterable items) {
        ArrayList out = new ArrayList();
        for (Object item : items) { if (out.size() >= count) break; out.add(item); }
        return out;
    }
    static List distinct(Iterable items) { return CollectionHelpers.distinct(items); }
    static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                               kotlin.jvm.functions.Function1 transform, int mask) {
        return CollectionHelpers.joinToString(items, separator, prefix, postfix, transform, mask);
    }
}

final class ListUtils {
    static List listOf(Object[] items) { return java.util.Arrays.asList(items); }
    static List singletonList(Object item) { return java.util.Collections.singletonList(item); }
}

final class Closeables {
    /**
     * When cause is null, an exception from close is swallowed, whereas Kotlin's closeFinally lets
     * it propagate.
     */
    static void closeFinally(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) return;
        try { closeable.close(); } catch (Throwable e) { if (cause != null) cause.addSuppressed(e); }
    }
}

/** Labels of entries: kind 17 a region filter entry (its province), kind 2 "key=value". */
class IndexedLambda extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    final int kind;
    IndexedLambda(int kind) { super(1); this.kind = kind; }
    @Override public Object invoke(Object item) {
        Map.Entry entry = (Map.Entry) item;
        return kind == 17 ? String.valueOf(entry.getKey()) : entry.getKey() + "=" + entry.getValue();
    }
}

class EntryFormatter extends IndexedLambda {
    EntryFormatter(int kind) { super(kind); }
}

/** A list whose every change makes a new immutable record, as a snapshot state list does. */
class ObservableStateList extends AbstractList<Object> {
    StateListRecord firstRecord = new StateListRecord(new ImmutableStateList(new ArrayList<>()));

    /**
     * Edits go straight into the one record under the lock, so unlike Compose's SnapshotStateList
     * there is no per-snapshot isolation and nothing observes the change.
     */
    private void change(java.util.function.Consumer<List<Object>> edit) {
        synchronized (SharedHelpers.syncLock) {
            ArrayList<Object> next = new ArrayList<>(firstRecord.list.items);
            edit.accept(next);
            firstRecord.list = new ImmutableStateList(next);
            firstRecord.modification++;
        }
    }
    @Override public Object get(int index) { return firstRecord.list.items.get(index); }
    @Override public int size() { return firstRecord.list.items.size(); }
    @Override public void add(int index, Object element) { change(l -> l.add(index, element)); }
    @Override public Object set(int index, Object element) { Object old = get(index); change(l -> l.set(index, element)); return old; }
    @Override public Object remove(int index) { Object old = get(index); change(l -> l.remove(index)); return old; }
    @Override public boolean addAll(int index, Collection c) { change(l -> l.addAll(index, c)); return !c.isEmpty(); }
    @Override public void removeRange(int from, int to) { change(l -> l.subList(from, to).clear()); }
}

class StateListRecord {
    int modification;
    ImmutableStateList list;
    StateListRecord(ImmutableStateList list) { this.list = list; }
}

class ImmutableStateList {
    final List<Object> items;
    ImmutableStateList(List<Object> items) { this.items = java.util.Collections.unmodifiableList(items); }
    StateListBuilder builder() { return new StateListBuilder(items); }
    @Override public boolean equals(Object other) { return other instanceof ImmutableStateList && items.equals(((ImmutableStateList) other).items); }
    @Override public int hashCode() { return items.hashCode(); }
}

class StateListBuilder extends ArrayList<Object> {
    StateListBuilder(List<Object> items) { super(items); }
    ImmutableStateList build() { return new ImmutableStateList(new ArrayList<>(this)); }
}

class Snapshot {}

final class SnapshotHelpers {
    static final Object lock = new Object();
    static Object readable(StateListRecord record) { return record; }
    static Object writableRecord(StateListRecord record, ObservableStateList list, Snapshot snapshot) { return record; }
    static Snapshot currentSnapshot() { return new Snapshot(); }
    /**
     * Does nothing, where Compose tells the snapshot's write observers.
     */
    static void notifyWrite(Snapshot snapshot, ObservableStateList list) {}
}

interface MutableListMarker {}

class IntHolder { int value; }

class IntValueIterator implements Iterator<Integer> {
    int next;
    final int last;
    boolean hasMore;
    IntValueIterator(int first, int last) { this.next = first; this.last = last; this.hasMore = first <= last; }
    int nextInt() {
        if (!hasMore) throw new NoSuchElementException();
        int value = next;
        if (value == last) hasMore = false; else next++;
        return value;
    }
    @Override public boolean hasNext() { return hasMore; }
    @Override public Integer next() { return nextInt(); }
}

class IntStepIterator extends IntValueIterator {
    IntStepIterator(int first, int last) { super(first, last); }
}

final class RangeHelpers {
    static Iterable until(int start, int end) { return () -> new IntStepIterator(start, end - 1); }
}

/** A list iterator over a SubListView, starting after [position]. */
class SubListIterator implements java.util.ListIterator<Object> {
    final IntHolder position;
    final SubListView list;
    SubListIterator(IntHolder position, SubListView list) { this.position = position; this.list = list; }
    @Override public boolean hasNext() { return position.value < list.size - 1; }
    @Override public Object next() { SharedHelpers.checkElementIndex(position.value + 1, list.size); return list.get(++position.value); }
    @Override public boolean hasPrevious() { return position.value >= 0; }
    @Override public Object previous() { SharedHelpers.checkElementIndex(position.value, list.size); return list.get(position.value--); }
    @Override public int nextIndex() { return position.value + 1; }
    @Override public int previousIndex() { return position.value; }
    @Override public void remove() { list.remove(position.value--); }
    @Override public void set(Object o) { list.set(position.value, o); }
    @Override public void add(Object o) { list.add(++position.value, o); }
}

final class ListErrors {
    static void throwConcurrentModification() { throw new java.util.ConcurrentModificationException(); }
}

final class BoundsErrors {
    static void throwIllegalArgument(String message) { throw new IllegalArgumentException(message); }
}

final class ArrayHelpers {
    static Object[] collectionToArray(Collection c) { return new ArrayList<Object>(c).toArray(); }
    static Object[] collectionToTypedArray(Collection c, Object[] a) { return new ArrayList<Object>(c).toArray(a); }
}

/** Futures and callbacks. */
interface ResultCallback { void onSuccess(Object result); void onFailure(Throwable error); }

abstract class FastFailureFuture implements Future<Object> {
    abstract Throwable tryInternalFastPathGetFailure();
}

final class FutureResults {
    static Object getResult(Future future) throws java.util.concurrent.ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                return future.get();
            } catch (InterruptedException e) {
                interrupted = true;
            } finally {
                if (interrupted) Thread.currentThread().interrupt();
            }
        }
    }
}

class ToStringBuilder {
    final String name;
    final SettingsViewModel head = new SettingsViewModel(0, false);
    Object tail = head;
    ToStringBuilder(String name) { this.name = name; }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        String sep = "";
        for (SettingsViewModel h = (SettingsViewModel) head.next; h != null; h = (SettingsViewModel) h.next) {
            sb.append(sep).append(h.value);
            sep = ", ";
        }
        return sb.append('}').toString();
    }
}

/** Menus. */
class MenuPresenter {
    MenuModel menu;
    Object menuView;
    PopupHelper overflowPopup;
    Object pendingOpen;
}

class PopupHelper {
    android.view.View anchorView;
    boolean showing;
    boolean isShowing() { return showing; }
    void showPopup(int x, int y, boolean useOffsets, boolean showTitle) { showing = true; }
}

/** Activities and fonts. */
class ActivityTracker implements android.app.Application.ActivityLifecycleCallbacks {
    Object activity;
    @Override public void onActivityCreated(android.app.Activity a, Bundle b) {}
    @Override public void onActivityStarted(android.app.Activity a) {}
    @Override public void onActivityResumed(android.app.Activity a) {}
    @Override public void onActivityPaused(android.app.Activity a) {}
    @Override public void onActivityStopped(android.app.Activity a) {}
    @Override public void onActivitySaveInstanceState(android.app.Activity a, Bundle b) {}
    @Override public void onActivityDestroyed(android.app.Activity a) { if (activity == a) activity = null; }
}

final class ActivityRecreation {
    static java.lang.reflect.Method stopWithReason;
    static java.lang.reflect.Method stopWithoutReason;
}

interface TypefaceTarget { void applyTypeface(Typeface typeface); }

class FontCallbackHolder { Object target; }

interface EventTarget { void deliver(EventData data); }

class EventData { Object payload; }

interface ValueConsumer { void accept(Object value); }

/** Runs queued tasks on its dispatcher. */
class LimitedExecutor {
    final TaskDispatcher dispatcher;
    final java.util.ArrayDeque<Runnable> queue = new java.util.ArrayDeque<>();
    LimitedExecutor(TaskDispatcher dispatcher) { this.dispatcher = dispatcher; }
    synchronized Runnable nextTask() { return queue.poll(); }
}

interface TaskDispatcher {
    boolean needsDispatch(LimitedExecutor executor);
    void dispatch(LimitedExecutor executor, Runnable task);
}

final class ErrorHandlers {
    /**
     * The context is ignored and the error always goes to the thread's uncaught-exception handler,
     * whereas kotlinx-coroutines first tries a CoroutineExceptionHandler in the context.
     */
    static void handle(kotlin.coroutines.CoroutineContext context, Throwable error) {
        Thread t = Thread.currentThread();
        t.getUncaughtExceptionHandler().uncaughtException(t, error);
    }
}

/** Tasks that wait. */
class CallStackWalker implements Runnable { @Override public void run() {} }

class ThrowingException extends RuntimeException {}

/** Saved state. */
class StateStore {
    final Bundle bundle;
    StateStore(Bundle bundle) { this.bundle = bundle; }
    StateStore(StateSource source, Bundle defaults) { this.bundle = defaults == null ? new Bundle() : new Bundle(defaults); }
}

class StateRegistry { Bundle defaults; }
class StateOwner { final StateRegistry registry = new StateRegistry(); }
class StateSource { final StateOwner owner = new StateOwner(); }

/** Object pools and node info. */
class ObjectPool {
    final Object[] items;
    int count;
    ObjectPool(int size) { items = new Object[size]; }
    synchronized Object acquire() {
        if (count == 0) return null;
        Object item = items[--count];
        items[count] = null;
        return item;
    }
}

class NodeInfo {}

class SparseEntry {}

class IndexCache { IndexCache(int size) {} }
class TreeRoot {}
class ContextRestoreAction {}

class xs1 { xs1(int size) {} }

final class DpFormat {
    static String format(float value) {
        // Always one decimal, so 2.75f gives 2.8.dp where Compose's Dp.toString gives 2.75.dp.
        return String.format(java.util.Locale.ROOT, "%.1f", value) + ".dp";
    }
}

/** App startup. */
interface Initializer {}

final class Bootstrap {
    static volatile boolean loaded;
    static void ensureLoaded() { loaded = true; }
}

/** Helpers shared by the state list, the layout modifiers and the view models. */
final class SharedHelpers {
    static final Object syncLock = new Object();
    static int modificationCount(ObservableStateList list) { return list.firstRecord.modification; }
    static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }
    /** Writes [list] over [record] only if it still carries [modification]. */
    static boolean trySetList(StateListRecord record, int modification, ImmutableStateList list, boolean structural) {
        synchronized (syncLock) {
            if (record.modification != modification) return false;
            record.list = list;
            if (structural) record.modification++;
            return true;
        }
    }
    static String appendAndFinish(StringBuilder sb, Object value, char end) { return sb.append(value).append(end).toString(); }
    static Object launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, Object block, int mask) {
        return CoroutineLauncher.launch(scope, context, block, mask);
    }
    static UiModifier chainModifier(UiModifier self, UiModifier parentData) { return self; }
    /**
     * These defaults ask the measurable directly and ignore the modifier, whereas Compose's
     * LayoutModifier defaults run the modifier's own measure, so a modifier that changes size does
     * not show in these numbers.
     */
    static int defaultMinIntrinsicWidth(Object modifier, IntrinsicScope scope, MeasurableNode measurable, int height) { return measurable.minIntrinsicWidth(height); }
    static int defaultMaxIntrinsicWidth(Object modifier, IntrinsicScope scope, MeasurableNode measurable, int height) { return measurable.maxIntrinsicWidth(height); }
    static int defaultMinIntrinsicHeight(Object modifier, IntrinsicScope scope, MeasurableNode measurable, int width) { return measurable.minIntrinsicHeight(width); }
    static int defaultMaxIntrinsicHeight(Object modifier, IntrinsicScope scope, MeasurableNode measurable, int width) { return measurable.maxIntrinsicHeight(width); }
}

/** Switch positions of the update channels. */
final class UpdateChannelMappings {
    static final int[] $SwitchMap$unnamed$UpdateChannel = new int[UpdateChannel.values().length];
    static { for (UpdateChannel channel : UpdateChannel.values()) $SwitchMap$unnamed$UpdateChannel[channel.ordinal()] = channel.ordinal() + 1; }
}
