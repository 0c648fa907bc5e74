/*
 * Stand-ins for the UI toolkit's layout internals that SizeConstrainedModifier,
 * VerticalScrollModifier and MeasureModifier name: packed constraints, measuring scopes,
 * measurables and placements. Called members only.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** Constraints packed in a long: min/max width and min/max height, 16 bits each, 0xffff meaning no limit. */
final class ConstraintMath {
    static final int INFINITY = 0xffff;

    /**
     * Any size of 65535 or more is stored as no limit, so a max width of 70000 reads back as
     * Integer.MAX_VALUE, while Compose's Constraints keep such sizes or throw when one cannot fit.
     */
    private static long field(int value) { return value == Integer.MAX_VALUE || value >= INFINITY ? INFINITY : value; }

    static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return field(minWidth) | field(maxWidth) << 16 | field(minHeight) << 32 | field(maxHeight) << 48;
    }
    static int constrainWidth(int width, long c) { return Math.max(ConstraintBits.minWidth(c), Math.min(width, ConstraintBits.maxWidth(c))); }
    static int constrainHeight(int height, long c) { return Math.max(ConstraintBits.minHeight(c), Math.min(height, ConstraintBits.maxHeight(c))); }
    /** [c] narrowed to fit inside [other]. */
    static long constrain(long other, long c) {
        return create(constrainWidth(ConstraintBits.minWidth(c), other), constrainWidth(ConstraintBits.maxWidth(c), other),
                constrainHeight(ConstraintBits.minHeight(c), other), constrainHeight(ConstraintBits.maxHeight(c), other));
    }
}

final class ConstraintBits {
    private static int get(long c, int shift) {
        int v = (int) (c >>> shift & 0xffff);
        return v == ConstraintMath.INFINITY ? Integer.MAX_VALUE : v;
    }
    static int minWidth(long c) { return get(c, 0); }
    static int maxWidth(long c) { return get(c, 16); }
    static int minHeight(long c) { return get(c, 32); }
    static int maxHeight(long c) { return get(c, 48); }
    static boolean hasFixedWidth(long c) { return minWidth(c) == maxWidth(c); }
    static boolean hasFixedHeight(long c) { return minHeight(c) == maxHeight(c); }
}

final class ConstraintsUtils {
    /** copy with a default mask: a set bit keeps the constraint's own value. */
    static long copy(int minWidth, long c, int maxWidth, int minHeight, int maxHeight, int mask) {
        return ConstraintMath.create((mask & 1) != 0 ? ConstraintBits.minWidth(c) : minWidth,
                (mask & 2) != 0 ? ConstraintBits.maxWidth(c) : maxWidth,
                (mask & 4) != 0 ? ConstraintBits.minHeight(c) : minHeight,
                (mask & 8) != 0 ? ConstraintBits.maxHeight(c) : maxHeight);
    }
    static int maxHeight(long c) { return ConstraintBits.maxHeight(c); }
}

final class EmptyMaps { static final Map instance = Collections.emptyMap(); }
final class EmptyAlignmentLines { static final Map INSTANCE = Collections.emptyMap(); }

/** The result of a layout: its size and how children are placed. */
class LayoutResult {
    final int width;
    final int height;
    final Map alignmentLines;
    final Object placement;
    LayoutResult(int width, int height, Map alignmentLines, Object placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }
}

class MeasureOutcome extends LayoutResult {
    MeasureOutcome(int width, int height, Map lines, Object placement) { super(width, height, lines, placement); }
}

/** A measuring scope with the screen density. */
class MeasureContext {
    final float density;
    MeasureContext(float density) { this.density = density; }
    int toPx(float dp) { return Math.round(dp * density); }
    MeasureOutcome layout(int width, int height, Map lines, Object placement) { return new MeasureOutcome(width, height, lines, placement); }
}

class IntrinsicContext extends MeasureContext { IntrinsicContext(float density) { super(density); } }
class IntrinsicScope extends IntrinsicContext { IntrinsicScope(float density) { super(density); } }

class MeasuredItem {
    final int width;
    final int height;
    MeasuredItem(int width, int height) { this.width = width; this.height = height; }
}

class PlaceableNode extends MeasuredItem { PlaceableNode(int width, int height) { super(width, height); } }

/** Something measurable with a preferred size. */
class MeasurableItem {
    final int preferredWidth;
    final int preferredHeight;
    MeasurableItem(int preferredWidth, int preferredHeight) { this.preferredWidth = preferredWidth; this.preferredHeight = preferredHeight; }
    /**
     * The intrinsics ignore the given height or width and always report the fixed preferred size.
     */
    int minIntrinsicWidth(int height) { return preferredWidth; }
    int maxIntrinsicWidth(int height) { return preferredWidth; }
    int minIntrinsicHeight(int width) { return preferredHeight; }
    int maxIntrinsicHeight(int width) { return preferredHeight; }
    /**
     * The preferred size is clamped into the constraints, so a preferred width of 300 under a max
     * width of 200 measures 200 wide.
     */
    MeasuredItem measure(long constraints) {
        return new PlaceableNode(ConstraintMath.constrainWidth(preferredWidth, constraints), ConstraintMath.constrainHeight(preferredHeight, constraints));
    }
}

class MeasurableNode extends MeasurableItem {
    MeasurableNode(int w, int h) { super(w, h); }
    @Override PlaceableNode measure(long constraints) { return (PlaceableNode) super.measure(constraints); }
}

class PlacementAction {
    final MeasuredItem measured;
    final int kind;
    PlacementAction(MeasuredItem measured, int kind) { this.measured = measured; this.kind = kind; }
}

class PlacementBlock {
    final Object modifier;
    final PlaceableNode placeable;
    final int height;
    PlacementBlock(Object modifier, PlaceableNode placeable, int height) { this.modifier = modifier; this.placeable = placeable; this.height = height; }
}

class ScrollerPosition { float offset; }
class TransformedTextValue { final String text; TransformedTextValue(String text) { this.text = text; } }

/** A modifier node and its element. */
class NodeBase implements UiModifier {}

class ModifierNode extends NodeBase {}

class FloatFlagNode extends ModifierNode {
    float amount;
    boolean enabled;
}

abstract class NodeElement implements ModifierElement {
    abstract ModifierNode createState();
    abstract void updateState(ModifierNode node);
}

interface LayoutNodeModifier {
    int minIntrinsicWidth(IntrinsicContext scope, MeasurableItem measurable, int height);
    LayoutResult measure(MeasureContext measure, MeasurableItem measurable, long constraints);
    int minIntrinsicHeight(IntrinsicContext scope, MeasurableItem measurable, int width);
    int maxIntrinsicHeight(IntrinsicContext scope, MeasurableItem measurable, int width);
    int maxIntrinsicWidth(IntrinsicContext scope, MeasurableItem measurable, int height);
}
