/*
 * Stand-in for the Compose-style UI toolkit (AndroidX Compose is not served here). One composer
 * (Composer <- ViewComposer, also a ComposerRef) builds plain Android views:
 * every state change re-runs the root content from scratch, and remembered values are kept in
 * slots keyed by their position inside the groups the content opens.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composer, under both its compiled and its readable member names. */
class Composer {
    static final Object EMPTY = ComposerConstants.EMPTY;
    boolean inserting = true;
    long compoundKeyHash = 0;
    final Context context;
    final ArrayDeque<ViewGroup> parents = new ArrayDeque<>();
    final Map<Object, Object> locals = new HashMap<>();
    final Map<String, Object> slots = new HashMap<>();
    final ArrayDeque<String> groupPath = new ArrayDeque<>();
    final ArrayDeque<int[]> groupCounters = new ArrayDeque<>();
    String lastSlot;
    boolean nextCreatesNode;
    Runnable invalidate = () -> {};

    Composer(Context context) {
        this.context = context;
        Theme theme = Theme.chosen;
        Density density = new Density(context.getResources().getDisplayMetrics().density);
        for (Object key : new Object[]{vy.a, ThemeLocals.colors, ThemeLocals.localTheme}) locals.put(key, theme);
        locals.put(vb3.a, new ub3());
        locals.put(CompositionLocals.density, density);
        locals.put(CaptchaTheme.localStyle, new CaptchaStyle());
    }

    /** Starts a run of the root content in [root]. */
    void begin(ViewGroup root) {
        parents.clear();
        parents.push(root);
        groupPath.clear();
        groupCounters.clear();
        groupPath.push("");
        groupCounters.push(new int[1]);
    }

    ViewGroup parent() { return parents.peek(); }

    float dp(float value) { return value * context.getResources().getDisplayMetrics().density; }

    /** Adds [view] to the current parent with [modifier] applied. */
    View add(View view, Object modifier) {
        parent().addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ModifierChain.of(modifier).applyTo(this, view);
        return view;
    }

    boolean O(int changed, boolean shouldRun) { return true; }
    void R() {}
    e72 l() { return LocalValueMap.INSTANCE; }
    void a0() { nextCreatesNode = true; }

    /** Opens a container node under the current parent. */
    void k(Object factory) {
        LinearLayout node = new LinearLayout(context);
        node.setOrientation(LinearLayout.VERTICAL);
        add(node, null);
        parents.push(node);
        nextCreatesNode = false;
    }

    void k0() { k(null); }

    Object L() {
        int[] counter = groupCounters.peek();
        lastSlot = groupPath.peek() + ":" + counter[0]++;
        return slots.containsKey(lastSlot) ? slots.get(lastSlot) : EMPTY;
    }

    void h0(Object value) { if (lastSlot != null) slots.put(lastSlot, value); }

    boolean f(Object value) {
        Object old = L();
        if (old != EMPTY && Objects.equals(old, value)) return false;
        h0(value);
        return true;
    }

    void W(int key) {
        int[] counter = groupCounters.peek();
        groupPath.push(groupPath.peek() + "/" + key + "#" + counter[0]++);
        groupCounters.push(new int[1]);
    }

    void p(boolean isNode) {
        if (isNode) {
            if (parents.size() > 1) parents.pop();
        } else if (groupPath.size() > 1) {
            groupPath.pop();
            groupCounters.pop();
        }
    }

    /**
     * Gives null for any key the constructor did not put in locals, while Compose gives a
     * CompositionLocal's default value when nothing provides it.
     */
    Object j(Object local) { return locals.get(local); }

    boolean shouldRun(int changed, boolean run) { return true; }
    /**
     * This and skipToGroupEnd do nothing in this stub, and isSkipping is fixed at false, so every
     * group's body runs on every pass. Compose's composer reports skipping when a restartable
     * group's inputs are unchanged and, on skipToGroupEnd, keeps what that group emitted before.
     */
    void skipGroup() {}
    boolean isSkipping() { return false; }
    void skipToGroupEnd() {}
    LocalValueMap currentLocalMap() { return LocalValueMap.INSTANCE; }
    void startReusableNode() { a0(); }
    void createNode(Object factory) { k(factory); }
    void useNode() { k0(); }
    Object rememberedValue() { return L(); }
    void end(boolean isNode) { p(isNode); }
    Object current(Object local) { return j(local); }
    Object consume(Object local) { return j(local); }
    boolean shouldExecute(int changed, boolean run) { return true; }
    CompositionLocalMap currentLocals() { return LocalValueMap.INSTANCE; }
    void updateRememberedValue(Object value) { h0(value); }
    void startReplaceGroup(int key) { W(key); }
    void endGroup(boolean isNode) { p(isNode); }
    boolean changed(Object value) { return f(value); }
    boolean changedInstance(Object value) { return f(value); }
}

interface ComposerRef {}

/** The concrete composer; [host] re-runs the root content on a state change. */
final class ViewComposer extends Composer implements ComposerRef {
    ViewComposer(Context context) { super(context); }
}

/** Hosts root content in a view: runs it now and again after each invalidate. */
final class UiHost {
    static UiHost current;
    final ViewComposer composer;
    final FrameLayout root;
    final Function2<Object, Object, Object> content;
    final List<Dialog> dialogs = new ArrayList<>();
    final List<Dialog> shownDialogs = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pending;

    UiHost(Context context, Function2<Object, Object, Object> content) {
        this.composer = new ViewComposer(context);
        this.root = new FrameLayout(context);
        this.content = content;
        composer.invalidate = this::invalidate;
        current = this;
    }

    void run() {
        pending = false;
        root.removeAllViews();
        List<Dialog> old = new ArrayList<>(shownDialogs);
        shownDialogs.clear();
        composer.begin(root);
        content.invoke(composer, 0);
        for (Dialog dialog : old) dialog.dismiss();
    }

    void invalidate() {
        if (pending) return;
        pending = true;
        handler.post(this::run);
    }

    static void invalidateCurrent() { if (current != null) current.invalidate(); }
}

/** A state value: a write re-runs the content that shows it. */
class MutableValue {
    private Object value;
    MutableValue(Object value) { this.value = value; }
    Object getValue() { return value; }
    /**
     * An equal value is dropped, as with Compose's structural equality. Any other write
     * invalidates UiHost.current, the host built last, whatever content read the value, while
     * Compose notifies the compositions that read this state. Repeated writes before the posted
     * run lead to one re-run, because invalidate checks pending.
     */
    void setValue(Object newValue) {
        if (Objects.equals(value, newValue)) return;
        value = newValue;
        UiHost.invalidateCurrent();
    }
}

final class ComposerConstants { static final EmptyMarker EMPTY = new EmptyMarker(); }
final class q20 { static final oj a = ComposerConstants.EMPTY; }
class oj {}

/** Locals: keys of the composer's local values. */
class qi0 {}
class CompositionLocal extends qi0 {}
final class vy { static final CompositionLocal a = new CompositionLocal(); }
final class vb3 { static final CompositionLocal a = new CompositionLocal(); }
final class ThemeLocals {
    static final CompositionLocal colors = new CompositionLocal();
    static final CompositionLocal localTheme = new CompositionLocal();
}
final class CompositionLocals { static final CompositionLocal density = new CompositionLocal(); }
final class CaptchaTheme { static final CompositionLocal localStyle = new CompositionLocal(); }
class CaptchaStyle { final TextStyle titleStyle = new TextStyle(18f), bodyStyle = new TextStyle(14f); }

interface CompositionLocalMap {}
class e72 implements CompositionLocalMap {}
class LocalValueMap extends e72 { static final LocalValueMap INSTANCE = new LocalValueMap(); }

class Density {
    final float density;
    Density(float density) { this.density = density; }
    float toPx(float dp) { return dp * density; }
}

/** Colours (ARGB longs): ty under its compiled names, ThemeColors and Theme by name. */
class ty {
    long a = 0xFFE65100L;  // primary
    long q = 0xFF1C1B1FL;  // onSurface
    long s = 0xFF5F5A66L;  // onSurfaceVariant
    long w = 0xFFD32F2FL;  // error
}

class ThemeColors extends ty { long baseColor = 0xFFFFF3E0L; }

class Theme extends ThemeColors {
    /** The set every composer hands out; the launcher activity picks it. */
    static Theme chosen = new Theme();
    long primary = a, onSurface = q, onSurfaceVariant = s, error = w;
    long success = 0xFF2E7D32L, outlineVariant = 0xFFCAC4D0L, surface = 0xFFFFFFFFL, onPrimary = 0xFFFFFFFFL;

    /** The dark set: the same roles, light text on dark surfaces. */
    static Theme dark() {
        Theme t = new Theme();
        t.a = t.primary = 0xFFFFB74DL;
        t.q = t.onSurface = 0xFFE6E1E5L;
        t.s = t.onSurfaceVariant = 0xFFCAC4D0L;
        t.w = t.error = 0xFFF2B8B5L;
        t.baseColor = 0xFF3E2723L;
        t.success = 0xFF81C784L;
        t.outlineVariant = 0xFF49454FL;
        t.surface = 0xFF1C1B1FL;
        t.onPrimary = 0xFF1C1B1FL;
        return t;
    }
}

/** Text styles: sizes in sp. */
class w63 {
    final float size;
    w63(float size) { this.size = size; }
}
class TextStyle extends w63 { TextStyle(float size) { super(size); } }
class ub3 { final w63 h = new TextStyle(16f), l = new TextStyle(12f); }
class TextStyleSpec extends TextStyle { TextStyleSpec(int kind) { super(14f); } }

final class FontWeight {
    final int weight;
    FontWeight(int weight) { this.weight = weight; }
    static final FontWeight medium = new FontWeight(500), semiBold = new FontWeight(600), bold = new FontWeight(700);
}

final class TextUnits { static long sp(int sp) { return sp; } }

/** Modifiers: an immutable list of elements. */


interface UiModifier extends dr1 {
    default UiModifier then(Object other) { return ModifierChain.of(this).plus(other); }
}

interface Modifier extends UiModifier {}

interface UnaryFunction { Object invoke(Object value); }

interface ModifierElement extends UiModifier {
    default UiModifier modifyParentData(UiModifier parentData) { return this; }
    default boolean any(UnaryFunction predicate) { return ((Boolean) predicate.invoke(this)).booleanValue(); }
    default Object foldIn(CoroutineFunction operation, Object initial) { return operation.invoke(initial, this); }
}

interface MeasurePolicy {}
interface tk2 extends MeasurePolicy {}
interface ez extends MeasurePolicy {}
interface jo1 extends MeasurePolicy {}
interface LayoutPolicy extends MeasurePolicy {}
interface yc {}

/** A row, column or box policy: orientation, gravity and gap (dp). */
final class LayoutSpec implements tk2, ez, jo1, LayoutPolicy, RowMeasurePolicy, ColumnMeasurePolicy {
    final int orientation;
    final int gravity;
    final float gap;
    LayoutSpec(int orientation, int gravity, float gap) { this.orientation = orientation; this.gravity = gravity; this.gap = gap; }
}
interface RowMeasurePolicy extends MeasurePolicy {}
interface ColumnMeasurePolicy extends MeasurePolicy {}

/** Alignments and arrangements as gravity values. */
class dp { final int gravity; dp(int gravity) { this.gravity = gravity; } }
class HorizontalAlignment extends dp { HorizontalAlignment(int g) { super(g); } }
final class Alignments {
    static final dp topStart = new dp(Gravity.TOP | Gravity.START), centerVertically = new dp(Gravity.CENTER_VERTICAL),
            defaultAlignment = topStart;
    static final HorizontalAlignment centerHorizontally = new HorizontalAlignment(Gravity.CENTER_HORIZONTAL);
}
class g10 { g10(int kind, byte flags) {} }
class qj { final float space; qj(float space, g10 alignment) { this.space = space; } }
final class fv2 { static final qj a = new qj(0f, null); }
final class Arrangements { static final qj top = new qj(0f, null), end = new qj(0f, null); }

final class v5 {
    static final dp r = Alignments.centerVertically, t = new dp(Gravity.START), h = Alignments.topStart, j = new dp(Gravity.TOP | Gravity.END);
    static final v5 B = new v5();
    /** A modifier that aligns the child inside its box. */
    dr1 j(Object alignment) { return ModifierChain.EMPTY.plus(new Align(((dp) alignment).gravity)); }
}

final class sk2 { static tk2 a(Object arrangement, dp align, Composer c, int changed) { return Rows.rowMeasurePolicy(arrangement, align, c, changed); } }
final class Rows {
    /** Opens a row node, children centred vertically; p(true) closes it. */
    static void open(Composer c) {
        c.k(null);
        Updater.set(NodeSetters.setMeasurePolicy, c, rowMeasurePolicy(fv2.a, Alignments.centerVertically, c, 0));
    }
    static LayoutSpec rowMeasurePolicy(Object arrangement, dp align, Composer c, int changed) {
        return new LayoutSpec(LinearLayout.HORIZONTAL, align.gravity, arrangement instanceof qj ? ((qj) arrangement).space : 0f);
    }
}
final class cz { static ez a(qj arrangement, Object align, Composer c, int changed) { return Columns.columnMeasurePolicy(arrangement, align, c, changed); } }
final class Columns {
    static LayoutSpec columnMeasurePolicy(Object arrangement, Object align, Composer c, int changed) {
        return new LayoutSpec(LinearLayout.VERTICAL, ((dp) align).gravity, arrangement instanceof qj ? ((qj) arrangement).space : 0f);
    }
}
final class mq {
    static jo1 c(Object align, boolean propagate) { return new LayoutSpec(LinearLayout.VERTICAL, ((dp) align).gravity, 0f); }
    /** An empty box carrying [modifier]. */
    static void a(dr1 modifier, Composer c, int changed) { c.add(new View(c.context), modifier); }
}
final class Boxes { static MeasurePolicy boxMeasurePolicy(Object align, boolean propagate) { return mq.c(align, propagate); } }
final class BoxLayouts { static LayoutPolicy boxPolicy(Object align, boolean propagate) { return (LayoutPolicy) mq.c(align, propagate); } }

/** Node factory and setter markers. */
class f30 {}
class NodeFunction extends f30 {}
class NodeFactory extends f30 {}
class NodeSetter implements yc {}
class NodeLambda extends NodeSetter {
    static final Object defaultBody = new Object();
}
final class UiNodeFunctions {
    static final NodeFunction factory = new NodeFunction();
    static final NodeLambda setMeasurePolicy = new NodeLambda(), setLocalMap = new NodeLambda(), setCompositeKeyHash = new NodeLambda(), setModifier = new NodeLambda();
}
final class NodeSetters {
    static final NodeFactory constructor = new NodeFactory();
    static final NodeSetter setMeasurePolicy = UiNodeFunctions.setMeasurePolicy, setLocalMap = UiNodeFunctions.setLocalMap,
            setCompositeKeyHash = UiNodeFunctions.setCompositeKeyHash, setModifier = UiNodeFunctions.setModifier;
}
final class k20 { static final Object d = new Object(); }
final class ComposeUiNode { static final Object Companion = new Object(); }

/** Sets a value on the current node: a policy lays it out, a modifier is applied, locals are ignored. */
final class Updater {
    /**
     * The setter matters only as the modifier marker. A LayoutSpec is applied whichever setter
     * comes with it, and local maps, key hashes and all other values are dropped. Compose's
     * Updater.set instead hands each value to the setter's own lambda on the node.
     */
    static void set(Object setter, Composer c, Object value) {
        ViewGroup node = c.parent();
        if (value instanceof LayoutSpec && node instanceof LinearLayout) {
            LayoutSpec spec = (LayoutSpec) value;
            ((LinearLayout) node).setOrientation(spec.orientation);
            ((LinearLayout) node).setGravity(spec.gravity);
            if (spec.gap > 0) {
                GradientDrawable gap = new GradientDrawable();
                gap.setSize((int) c.dp(spec.gap), (int) c.dp(spec.gap));
                ((LinearLayout) node).setDividerDrawable(gap);
                ((LinearLayout) node).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            }
        } else if (setter == UiNodeFunctions.setModifier) {
            ModifierChain.of(value).applyTo(c, node);
        }
    }
}
final class NodeUpdater { static void update(Object setter, Composer c, Object value) { Updater.set(setter, c, value); } }
final class KeyHashUpdater { static void applyKeyHash(int hash, Composer c, int key, Object setter) {} }
final class Composables { static void applyCompositeKeyHash(int hash, Composer c, int key, Object setter) {} }
final class ComposerKeys { static int currentCompositeKeyHash(Composer c) { return (int) c.compoundKeyHash; } }
/**
 * Returns the modifier as it is, while Compose's materialize expands composed modifiers into their
 * elements within the composition.
 */
final class ModifierMaterializer { static UiModifier materialize(Composer c, UiModifier modifier) { return modifier; } }
final class ComposedModifierKt { static Modifier materialize(Composer c, dr1 modifier) { return ModifierChain.of(modifier); } }

/** Restart flags and slot wrapping. */
final class ComposeSupport {
    static int updateFlags(int flags) { return flags; }
    static Object lambdaFor(int key, Object block, Composer c) { return block; }
}
final class ChangedFlags { static int update(int flags) { return flags; } }

/** Strings. */
final class StringResources {
    static ImageVector warningIcon;
    static String stringResource(int resId, Composer c) { return c.context.getString(resId); }
    static String stringResourceFormatted(int resId, Object[] args, Composer c) { return c.context.getString(resId, args); }
}
