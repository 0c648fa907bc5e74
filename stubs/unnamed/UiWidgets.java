/*
 * Stand-in for the Compose-style UI toolkit, second part: modifiers, text, icons, buttons,
 * progress, dividers and the vector-path records, under every name set the screens use. Each
 * piece builds or changes a plain Android view through the one composer of UiToolkit.java.
 * Icons are placeholders: one solid dot in the tint colour.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An immutable list of modifier elements, applied to a view by [applyTo]. */
class ModifierChain implements Modifier {
    static final ModifierChain EMPTY = new ModifierChain(Collections.emptyList());
    final List<Object> elements;

    ModifierChain(List<Object> elements) { this.elements = elements; }
    ModifierChain() { this(Collections.emptyList()); }

    static ModifierChain of(Object modifier) {
        if (modifier == null) return EMPTY;
        if (modifier instanceof ModifierChain) return (ModifierChain) modifier;
        return EMPTY.plus(modifier);
    }

    ModifierChain plus(Object element) {
        List<Object> list = new ArrayList<>(elements);
        if (element instanceof ModifierChain) list.addAll(((ModifierChain) element).elements);
        else if (element != null) list.add(element);
        return new ModifierChain(list);
    }

    /**
     * All elements act on one view in a single loop, so their order barely matters: each padding
     * adds to the view's current padding, and a background fills the whole view wherever it stands
     * in the chain. In Compose, a padding placed before a background leaves the background inset.
     */
    void applyTo(Composer c, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        for (Object e : elements) {
            if (e instanceof Padding) {
                Padding p = (Padding) e;
                view.setPadding(view.getPaddingLeft() + (int) c.dp(p.left), view.getPaddingTop() + (int) c.dp(p.top),
                        view.getPaddingRight() + (int) c.dp(p.right), view.getPaddingBottom() + (int) c.dp(p.bottom));
            } else if (e instanceof Size && params != null) {
                Size s = (Size) e;
                if (s.width == Size.FILL) params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                else if (s.width >= 0) params.width = (int) c.dp(s.width);
                if (s.height >= 0) params.height = (int) c.dp(s.height);
            } else if (e instanceof nf1 && params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = ((nf1) e).weight;
            } else if (e instanceof Align) {
                if (params instanceof LinearLayout.LayoutParams) ((LinearLayout.LayoutParams) params).gravity = ((Align) e).gravity;
                if (params instanceof FrameLayout.LayoutParams) ((FrameLayout.LayoutParams) params).gravity = ((Align) e).gravity;
            } else if (e instanceof Background) {
                Background b = (Background) e;
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor((int) b.color);
                SurfaceShape shape = b.shape instanceof SurfaceShape ? (SurfaceShape) b.shape : clipShape();
                if (shape != null && shape.oval) drawable.setShape(GradientDrawable.OVAL);
                else if (shape != null) drawable.setCornerRadius(c.dp(shape.radius));
                if (b.borderColor != 0) drawable.setStroke((int) Math.max(1, c.dp(b.borderWidth)), (int) b.borderColor);
                view.setBackground(drawable);
            } else if (e instanceof Clickable) {
                Clickable click = (Clickable) e;
                view.setOnClickListener(v -> click.action.run());
            } else if (e instanceof PointerInputElement) {
                view.setClickable(true);
            }
        }
        if (params != null) view.setLayoutParams(params);
    }

    private SurfaceShape clipShape() {
        // A clip only gives the background its shape when the background has none of its own. It
        // never clips the view's content, unlike Compose's clip.
        for (Object e : elements) if (e instanceof Clip) return ((Clip) e).shape;
        return null;
    }

    static final class Padding {
        final float left, top, right, bottom;
        Padding(float left, float top, float right, float bottom) { this.left = left; this.top = top; this.right = right; this.bottom = bottom; }
    }
    static final class Size {
        static final float FILL = -2f;
        final float width, height;
        Size(float width, float height) { this.width = width; this.height = height; }
    }
    static final class Background {
        final long color, borderColor;
        final float borderWidth;
        final Object shape;
        Background(long color, Object shape, long borderColor, float borderWidth) { this.color = color; this.shape = shape; this.borderColor = borderColor; this.borderWidth = borderWidth; }
    }
    static final class Clip { final SurfaceShape shape; Clip(SurfaceShape shape) { this.shape = shape; } }
    static final class Clickable { final Runnable action; Clickable(Runnable action) { this.action = action; } }
}

/** Aligns a child inside its box. */
final class Align { final int gravity; Align(int gravity) { this.gravity = gravity; } }

/** A weight element: the child shares the row's free space. */
final class nf1 implements dr1 {
    final float weight;
    nf1(float weight, boolean fill) { this.weight = weight; }
}

/** The empty modifier under its names. */
class ar1 extends ModifierChain { static final ar1 a = new ar1(); }
final class EmptyModifier extends ar1 { static final EmptyModifier INSTANCE = new EmptyModifier(); }
final class FillModifier extends ModifierChain { FillModifier(List<Object> elements) { super(elements); } }

/** A rounded rectangle (radius in dp) or an oval. */
final class SurfaceShape {
    final float radius;
    final boolean oval;
    SurfaceShape(float radius, boolean oval) { this.radius = radius; this.oval = oval; }
}
final class BorderSpec {
    final float width;
    final long color;
    BorderSpec(float width, long color) { this.width = width; this.color = color; }
}
final class Shapes { static SurfaceShape rounded(float radius) { return new SurfaceShape(radius, false); } }
final class nk2 { static final SurfaceShape a = new SurfaceShape(0f, true); }

/** Padding, size, clip and background under their compiled names and by name. */
final class f22 {
    static dr1 A(dr1 m, float all) { return ModifierChain.of(m).plus(new ModifierChain.Padding(all, all, all, all)); }
    static dr1 C(dr1 m, float horizontal, float vertical, int mask) { return ModifierChain.of(m).plus(new ModifierChain.Padding(horizontal, vertical, horizontal, vertical)); }
    static dr1 g(dr1 m, Object shape) { return ModifierChain.of(m).plus(new ModifierChain.Clip((SurfaceShape) shape)); }
}
final class ComposeUtils {
    static ImageVector errorIcon;
    static Modifier padding(Modifier m, float all) { return (Modifier) f22.A(m, all); }
    static Modifier paddingDefault(Modifier m, float start, float top, float end, float bottom, int mask) {
        return ModifierChain.of(m).plus(new ModifierChain.Padding(start, top, end, bottom));
    }
}
final class rv2 {
    static dr1 h(dr1 m, float size) { return ModifierChain.of(m).plus(new ModifierChain.Size(size, size)); }
    static dr1 l(dr1 m, float width) { return ModifierChain.of(m).plus(new ModifierChain.Size(width, -1f)); }
    static dr1 c(dr1 m, float height) { return ModifierChain.of(m).plus(new ModifierChain.Size(-1f, height)); }
}
final class Sizes {
    static final FillModifier fillMaxWidth = new FillModifier(Collections.singletonList(new ModifierChain.Size(ModifierChain.Size.FILL, -1f)));
    static Modifier size(Modifier m, float size) { return (Modifier) rv2.h(m, size); }
    static Modifier height(Modifier m, float height) { return (Modifier) rv2.c(m, height); }
}
final class xk3 {
    static dr1 u(dr1 m, long color, Object shape) { return ModifierChain.of(m).plus(new ModifierChain.Background(color, shape, 0L, 0f)); }

    /** One About row: the label, then its value. */
    static void SettingsPairRow(String label, String value, Composer c, int changed) {
        LinearLayout row = (LinearLayout) c.add(new LinearLayout(c.context), Sizes.fillMaxWidth);
        c.parents.push(row);
        ub3 typography = (ub3) c.j(vb3.a);
        ty colors = (ty) c.j(vy.a);
        TextKt.text(label, rv2.l(ar1.a, 96f), colors.s, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.l, c, 0, 0, 0);
        TextKt.text(value, new nf1(1f, true), colors.q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 0);
        c.parents.pop();
    }
}

/** A surface: its colour as given, its background and border as a modifier. */
final class SurfaceHelpers {
    /**
     * Here the elevation is ignored, so no shadow or elevation tint is drawn, while a Compose
     * surface can show either.
     */
    static long resolveColor(long color, float elevation, Composer c) { return color; }
    static UiModifier applySurface(UiModifier m, SurfaceShape shape, long color, BorderSpec border, float elevation) {
        return ModifierChain.of(m).plus(new ModifierChain.Background(color, shape, border == null ? 0L : border.color, border == null ? 0f : border.width));
    }
}
/**
 * Returns the modifier unchanged: merge and the properties are dropped and no accessibility data
 * is added, unlike Compose's semantics modifier.
 */
final class SemanticsModifiers { static UiModifier semantics(UiModifier m, boolean merge, Object properties) { return m; } }
final class SemanticsLambda { static final Object emptyProperties = new Object(); }

/** A pointer-input element: the view it lands on swallows touches. */
final class InputBlock { InputBlock(int arity, Object continuation, int kind) {} }
final class PointerInputHandler { final InputBlock block; PointerInputHandler(InputBlock block) { this.block = block; } }
final class PointerInputElement implements ModifierElement {
    PointerInputElement(Object key, Object key2, PointerInputHandler handler, int mask) {}
}

/** Content blocks: two-argument (composer, changed) and three-argument (receiver, composer, changed). */
interface TwoArgFunction { Object invoke(Object composer, Object changed); }
interface fv0 { Object e(Object receiver, Object composer, Object changed); }
interface a10 extends fv0 {}
interface ContentBlock extends TwoArgFunction {}
final class ComposableBlock implements TwoArgFunction {
    final Object body;
    ComposableBlock(int key, Object body, boolean tracked) { this.body = body; }
    public Object invoke(Object composer, Object changed) { return run(body, composer); }

    /** Runs a content block of any of the block types. */
    @SuppressWarnings("unchecked")
    static Object run(Object block, Object composer) {
        if (block instanceof TwoArgFunction) return ((TwoArgFunction) block).invoke(composer, 0);
        if (block instanceof kotlin.jvm.functions.Function2) return ((kotlin.jvm.functions.Function2<Object, Object, Object>) block).invoke(composer, 0);
        if (block instanceof fv0) return ((fv0) block).e(null, composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
abstract class be1 extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    be1(int arity) { super(arity); }
    abstract Object j(Object first, Object second);
    public Object invoke(Object first, Object second) { return j(first, second); }
}

/** The restartable renderer: runs its content block. */
final class ComposeScope {}
final class StyleSpec {}
final class CompositionSpec {}
final class ComposableRenderer {
    static void render(ComposeScope scope, UiModifier modifier, CoroutineFunction measurePolicy, ContentBlock content, float alpha,
                       StyleSpec style, CompositionSpec composition, ComposerRef composer, int changed, int flags) {
        if (content != null) content.invoke(composer, 0);
    }
}

/** Text: null, 0L, 0 and false mean "default"; maxLines 0 means no limit. */
final class TextKt {
    /**
     * Only colour, size, maxLines and a bold face reach the TextView. Letter spacing, alignment,
     * line height, overflow, softWrap and minLines are dropped, and any weight under 600 keeps the
     * normal face, while Compose's Text honours each of them.
     */
    static void text(String text, Object modifier, long color, long fontSize, Object weight, long letterSpacing, Object align, long lineHeight,
                     int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer c, int changed, int changed2, int mask) {
        TextView view = new TextView(c.context);
        view.setText(text);
        if (color != 0L) view.setTextColor((int) color);
        float size = fontSize != 0L ? fontSize : style instanceof w63 ? ((w63) style).size : 14f;
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        if (weight instanceof FontWeight && ((FontWeight) weight).weight >= 600) view.setTypeface(Typeface.DEFAULT_BOLD);
        if (maxLines > 0) view.setMaxLines(maxLines);
        c.add(view, modifier);
    }
}

/** Spacers and dividers. */
final class SpacerKt { static void spacer(Composer c, dr1 modifier) { c.add(new View(c.context), modifier); } }
final class DividerKt {
    static void horizontalDivider(Object modifier, float thickness, long color, Composer c, int changed, int mask) {
        View line = new View(c.context);
        line.setBackgroundColor((int) (color != 0L ? color : 0xFFCAC4D0L));
        c.add(line, ModifierChain.of(modifier).plus(new ModifierChain.Size(ModifierChain.Size.FILL, thickness > 0 ? thickness : 1f)));
    }
}

/** Progress indicators: a progress supplier gives a fraction 0..1. */
final class ProgressKt {
    static void circularIndeterminate(Modifier m, long color, float stroke, long track, int cap, Composer c, int changed, int mask) {
        c.add(new ProgressBar(c.context), m);
    }
    /**
     * Draws a horizontal bar through linear, not a ring, so determinate circular progress looks
     * like linear progress here.
     */
    static void circular(ValueSupplier progress, Modifier m, long color, long track, int cap, float gap, Composer c, int changed) {
        linear(progress, m, color, track, gap, null, c, changed);
    }
    /**
     * Colours, gap and the stop callback are ignored, and the fraction is rounded to whole
     * percent, so 0.456 shows as 46 of 100. Compose draws the exact fraction in the given colours.
     */
    static void linear(ValueSupplier progress, Modifier m, long color, long track, float gap, ActionRunner stop, Composer c, int changed) {
        ProgressBar bar = new ProgressBar(c.context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(Math.round(((Number) progress.invoke()).floatValue() * 100));
        c.add(bar, m);
    }
}

/** Icons: a vector (kept as its path records) shown as a solid dot in the tint colour. */
class i31 {
    final String name;
    final List<Object> paths;
    i31(String name, List<Object> paths) { this.name = name; this.paths = paths; }
}
final class ImageVector extends i31 { ImageVector(String name, List<Object> paths) { super(name, paths); } }
final class Icons { static final ImageVector CHEVRON = new ImageVector("chevron", Collections.emptyList()), UPDATE = new ImageVector("update", Collections.emptyList()), CHECK = new ImageVector("check", Collections.emptyList()); }
final class vr2 { static i31 c() { return Icons.UPDATE; } }
final class ud3 { static i31 b; }
final class VectorPainterKt {
    static void icon(i31 icon, String description, dr1 modifier, long tint, Composer c, int changed, int mask) {
        View view = new View(c.context);
        view.setContentDescription(description);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor((int) tint);
        view.setBackground(dot);
        c.add(view, ModifierChain.of(new ModifierChain.Size(24f, 24f)).plus(modifier));
    }
}

/** Vector building: a builder collects paths of node records. */
class h31 {
    final String name;
    final List<Object> paths = new ArrayList<>();
    h31(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode, boolean autoMirror, int mask) { this.name = name; }
    /**
     * The fill argument is dropped and only a copy of the node list is kept, while a Compose
     * vector builder keeps each path's fill with it.
     */
    static void a(h31 builder, ArrayList nodes, jx2 fill) { builder.paths.add(new ArrayList<Object>(nodes)); }
    ImageVector b() { return new ImageVector(name, paths); }
}
final class PathBuilder extends h31 {
    PathBuilder(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode, boolean autoMirror, int mask) {
        super(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, mask);
    }
    static void addPath(PathBuilder builder, ArrayList nodes, jx2 fill) { h31.a(builder, nodes, fill); }
    ImageVector build() { return b(); }
}
class jx2 { final long color; jx2(long color) { this.color = color; } }
final class SolidColor extends jx2 { SolidColor(long color) { super(color); } }
final class ny { static final long b = 0xFF000000L; }
final class Color { static final long BLACK = ny.b; }
final class se3 { static final int a = 0; }
final class VectorDefaults { static final int defaultFillType = se3.a; }

/** Path node records: an operation and its numbers. */
class PathNode {
    final char op;
    final float[] args;
    PathNode(char op, float... args) { this.op = op; this.args = args; }
}
final class h62 extends PathNode { h62(float x, float y) { super('M', x, y); } }
final class n62 extends PathNode { n62(float dx) { super('h', dx); } }
final class t62 extends PathNode { t62(float dy) { super('v', dy); } }
final class f62 extends PathNode { f62(float x) { super('H', x); } }
final class e62 extends PathNode { e62(float x1, float y1, float x2, float y2, float x3, float y3) { super('C', x1, y1, x2, y2, x3, y3); } }
final class m62 extends PathNode { m62(float x1, float y1, float x2, float y2, float x3, float y3) { super('c', x1, y1, x2, y2, x3, y3); } }
final class d62 extends PathNode { static final d62 c = new d62(); d62() { super('Z'); } }
class hz0 {
    final ArrayList<Object> a = new ArrayList<>();
    hz0(int kind) {}
    void j(float x, float y) { a.add(new h62(x, y)); }
    void g(float dx) { a.add(new n62(dx)); }
    void n(float dy) { a.add(new t62(dy)); }
    void i(float dx, float dy) { a.add(new PathNode('l', dx, dy)); }
    void h(float x, float y) { a.add(new PathNode('L', x, y)); }
    void e(float x1, float y1, float x2, float y2, float x3, float y3) { a.add(new e62(x1, y1, x2, y2, x3, y3)); }
    void f(float x1, float y1, float x2, float y2, float x3, float y3) { a.add(new m62(x1, y1, x2, y2, x3, y3)); }
    void d() { a.add(d62.c); }
}
final class PathData extends hz0 {
    final ArrayList<Object> nodes = a;
    PathData(int kind) { super(kind); }
    void moveTo(float x, float y) { j(x, y); }
    void lineTo(float x, float y) { h(x, y); }
    void horizontalLineToRelative(float dx) { g(dx); }
    void verticalLineToRelative(float dy) { n(dy); }
    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { e(x1, y1, x2, y2, x3, y3); }
    void reflectiveCurveTo(float x2, float y2, float x3, float y3) { a.add(new PathNode('S', x2, y2, x3, y3)); }
    void reflectiveCurveToRelative(float x2, float y2, float x3, float y3) { a.add(new PathNode('s', x2, y2, x3, y3)); }
    void close() { d(); }
}

/** Buttons: a clickable box whose label is the content block it is given. */
final class UiKit {
    static boolean areEqual(Object a, Object b) { return java.util.Objects.equals(a, b); }
    static ImageVector checkCircleIcon() { return Icons.CHECK; }

    /**
     * The flag and the colors, elevation, border and padding arguments are ignored. The box always
     * takes the theme's primary and onPrimary colours and box's 12 dp by 6 dp padding, and it
     * stays clickable. A Compose button uses its colors and padding and ignores clicks when it is
     * not enabled.
     */
    static void button(ValueSupplier onClick, Modifier m, boolean disabled, Object shape, Object colors, Object elevation, Object border,
                       Object padding, fv0 content, Composer c, int changed, int mask) {
        Theme theme = (Theme) c.j(ThemeLocals.localTheme);
        box(onClick, ModifierChain.of(m).plus(new ModifierChain.Background(theme.primary, shape, 0L, 0f)), content, c, theme.onPrimary);
    }

    static void outlinedButton(ValueSupplier onClick, Modifier m, boolean disabled, Object shape, Object colors, Object elevation, Object border,
                               fv0 content, Composer c, int changed, int mask) {
        Theme theme = (Theme) c.j(ThemeLocals.localTheme);
        box(onClick, ModifierChain.of(m).plus(new ModifierChain.Background(theme.surface, shape, theme.primary, 1f)), content, c, theme.primary);
    }

    static void textButton(ValueSupplier onClick, Modifier m, boolean disabled, Object shape, Object colors, Object elevation,
                           fv0 content, Composer c, int changed, int mask) {
        box(onClick, m, content, c, ((Theme) c.j(ThemeLocals.localTheme)).primary);
    }

    /** A button box: its label texts take [textColor]. */
    static void box(ValueSupplier onClick, Object m, fv0 content, Composer c, long textColor) {
        LinearLayout button = new LinearLayout(c.context);
        button.setGravity(android.view.Gravity.CENTER);
        int pad = (int) c.dp(12);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        c.add(button, ModifierChain.of(m).plus(new ModifierChain.Clickable(onClick::invoke)));
        c.parents.push(button);
        content.e(null, c, 0);
        c.parents.pop();
        // Only direct TextView children get textColor, so text inside a nested row keeps its own
        // colour. In Compose, the content colour reaches all text in the content.
        for (int i = 0; i < button.getChildCount(); i++) {
            if (button.getChildAt(i) instanceof TextView) ((TextView) button.getChildAt(i)).setTextColor((int) textColor);
        }
    }

    static void captchaView(com.hcaptcha.sdk.HCaptchaConfig config, ActionRunner onResult, Composer c, int changed) {
        android.widget.CheckBox challenge = new android.widget.CheckBox(c.context);
        challenge.setText(c.context.getString(com.orangeway.iptv.R.string.captcha_confirm));
        challenge.setOnCheckedChangeListener((view, checked) -> { if (checked) onResult.invoke(config.confirm()); });
        c.add(challenge, null);
    }
}

/** The slots of the update dialog's buttons. */
final class UpdateDialogSlots {
    static final fv0 downloadContent = new ComposeDialogLambda(2), laterContent = new ComposeDialogLambda(3),
            retryCheckContent = new ComposeDialogLambda(4), installContent = new ComposeDialogLambda(5),
            closeContent = new ComposeDialogLambda(17), retryDownloadContent = new ComposeDialogLambda(7);
}

final class WhenBranches { static void noWhenBranchMatched() { throw new kotlin.NoWhenBranchMatchedException(); } }
final class EmptyMarker extends oj { public String toString() { return "Empty"; } }

/** A cross-fade between two states: nothing in the app starts one, so the pieces only hold values. */
final class t93 { final my a = new my(); boolean g() { return false; } }
final class pa3 {}
final class ra3 {}
final class s90 { static final ra3 w = new ra3(); }
final class o93 {}
interface gw2 { qu0 e(); }
final class kn2 {
    static gw2 b() { return null; }
    static gw2 d(gw2 snapshot) { return snapshot; }
    static void k(gw2 snapshot, gw2 entered, qu0 observer) {}
}
/** A derived state: kind 0 reads the current value, kind 1 the target. */
final class w70 implements sy2 {
    final int kind;
    final t93 state;
    w70(int kind, t93 state) { this.kind = kind; this.state = state; }
    public Object getValue() { return kind == 0 ? state.a.m() : new o93(); }
}
final class vw2 { static sy2 b(w70 block) { return block; } }
final class q93 { final float value; q93(float value) { this.value = value; } }
final class x93 { static q93 c(t93 state, Float start, Float target, pa3 spec, ra3 label, Composer c, int changed) { return new q93(target); } }
final class v70 implements qu0 {
    final q93 progress;
    v70(q93 progress, int kind) { this.progress = progress; }
    public Object invoke(Object layer) { return kotlin.Unit.INSTANCE; }
}

/** A top bar: a row in the bar colour holding the navigation slot, then the title. */
final class AppBars {
    /**
     * Height and insets are ignored, and colors is cast to a boxed colour for the whole bar's
     * background. The actions follow the title directly, while Compose's top bar takes a colours
     * object, reserves its height and the bar insets, and places the actions at the end.
     */
    static void topBar(Object title, Object modifier, Object navigation, Object actions, float height, Object insets, Object colors, Composer c, int changed, int mask) {
        Rows.open(c);
        Updater.set(NodeSetters.setModifier, c, xk3.u(Sizes.fillMaxWidth, (Long) colors, null));
        for (Object slot : new Object[]{navigation, title, actions}) if (slot != null) ComposableBlock.run(slot, c);
        c.p(true);
    }
}
final class ColorSupport { static Object contentColor(long color, Composer c) { return color; } }

/** A labelled text field bound to a state value; a true/false value shows as a switch. */
final class SettingsFields {
    static void field(String label, MutableValue value, Composer c) {
        Object current = value.getValue();
        if ("true".equals(current) || "false".equals(current)) {
            android.widget.Switch toggle = new android.widget.Switch(c.context);
            toggle.setText(label);
            toggle.setChecked("true".equals(current));
            toggle.setOnCheckedChangeListener((view, checked) -> value.setValue(String.valueOf(checked)));
            c.add(toggle, Sizes.fillMaxWidth);
            return;
        }
        android.widget.EditText field = new android.widget.EditText(c.context);
        field.setHint(label);
        field.setText((String) current);
        field.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(android.text.Editable s) { value.setValue(s.toString()); }
        });
        c.add(field, Sizes.fillMaxWidth);
    }
}
