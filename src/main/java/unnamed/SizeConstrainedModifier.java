/*
 * Applies min and max width and height limits, given as floats where NaN means unset, to a child's
 * measurement and intrinsic sizes. toConstraints converts the four limits to pixels and packs them
 * into one constraint value, and measure and the four intrinsic methods all start from it. When
 * reverse is false, set limits replace the incoming constraints and unset ones keep the incoming
 * bounds clamped against the target; when reverse is true, incoming and target are combined
 * through ConstraintMath.constrain. Intrinsic queries return the target size directly when it
 * fixes that dimension.
 */
package unnamed;

public final class SizeConstrainedModifier extends NodeBase implements LayoutNodeModifier {
    /**
     * Limits converted to pixels by toPx; NaN leaves a bound unset.
     */
    public float maxHeight, maxWidth, minHeight, minWidth;
    public boolean reverse;

    public final long toConstraints(MeasureContext measure) {
        // An unset maximum becomes Integer.MAX_VALUE, meaning unbounded; set values are clamped to
        // at least 0.
        int width = Float.isNaN(maxWidth) ? Integer.MAX_VALUE : Math.max(measure.toPx(maxWidth), 0);
        int height = Float.isNaN(maxHeight) ? Integer.MAX_VALUE : Math.max(measure.toPx(maxHeight), 0);
        int minWidthPx = Float.isNaN(minWidth) ? 0 : Math.max(measure.toPx(minWidth), 0);
        // The minimum is capped at the maximum so the pair stays valid, for example minWidth 120px
        // with maxWidth 80px gives a minimum of 80.
        if (minWidthPx > width) {
            minWidthPx = width;
        }
        // An unbounded minimum falls back to zero.
        if (minWidthPx == Integer.MAX_VALUE) {
            minWidthPx = 0;
        }
        int minHeightPx = Float.isNaN(minHeight) ? 0 : Math.max(measure.toPx(minHeight), 0);
        if (minHeightPx > height) {
            minHeightPx = height;
        }
        // Same fallback for height as for width.
        if (minHeightPx == Integer.MAX_VALUE) {
            minHeightPx = 0;
        }
        return ConstraintMath.create(minWidthPx, width, minHeightPx, height);
    }

    @Override // unnamed.LayoutNodeModifier
    public final int minIntrinsicWidth(IntrinsicContext scope, MeasurableItem measurable, int height) {
        long constraints = toConstraints(scope);
        // If the target fixes the width, that width is returned without asking the child.
        if (ConstraintBits.hasFixedWidth(constraints)) {
            return ConstraintBits.maxWidth(constraints);
        }
        // Otherwise the child is asked with the height clamped to the target, or passed raw when
        // reverse is true, and its answer is clamped to the target width.
        return ConstraintMath.constrainWidth(measurable.minIntrinsicWidth(this.reverse ? height : ConstraintMath.constrainHeight(height, constraints)), constraints);
    }

    @Override // unnamed.LayoutNodeModifier
    public final LayoutResult measure(MeasureContext measure, MeasurableItem measurable, long constraints) {
        int minW;
        int maxW;
        int minH;
        int maxH;
        long target = toConstraints(measure);
        if (this.reverse) {
            // In reverse mode the incoming constraints are combined with the target instead of
            // being overridden by it.
            constraints = ConstraintMath.constrain(constraints, target);
        } else {
            // An unset minWidth keeps the incoming minimum, never above the target maximum:
            // incoming min 300 with target max 200 gives 200.
            if (Float.isNaN(minWidth)) {
                minW = ConstraintBits.minWidth(constraints);
                int limit = ConstraintBits.maxWidth(target);
                if (minW > limit) {
                    minW = limit;
                }
            } else {
                minW = ConstraintBits.minWidth(target);
            }
            // An unset maxWidth keeps the incoming maximum, never below the target minimum.
            if (Float.isNaN(maxWidth)) {
                maxW = ConstraintBits.maxWidth(constraints);
                int limit = ConstraintBits.minWidth(target);
                if (maxW < limit) {
                    maxW = limit;
                }
            } else {
                maxW = ConstraintBits.maxWidth(target);
            }
            // Heights follow the same rules as widths.
            if (Float.isNaN(minHeight)) {
                minH = ConstraintBits.minHeight(constraints);
                int limit = ConstraintBits.maxHeight(target);
                if (minH > limit) {
                    minH = limit;
                }
            } else {
                minH = ConstraintBits.minHeight(target);
            }
            if (Float.isNaN(maxHeight)) {
                maxH = ConstraintBits.maxHeight(constraints);
                int limit = ConstraintBits.minHeight(target);
                if (maxH < limit) {
                    maxH = limit;
                }
            } else {
                maxH = ConstraintBits.maxHeight(target);
            }
            constraints = ConstraintMath.create(minW, maxW, minH, maxH);
        }
        final MeasuredItem measured = measurable.measure(constraints);
        // The layout size equals the child's measured width and height, and the child is placed
        // through a PlacementAction.
        return measure.layout(measured.width, measured.height, EmptyMaps.instance, new PlacementAction(measured, 5));
    }

    @Override // unnamed.LayoutNodeModifier
    public final int minIntrinsicHeight(IntrinsicContext scope, MeasurableItem measurable, int width) {
        // Same scheme as minIntrinsicWidth with the axes swapped.
        long constraints = toConstraints(scope);
        if (ConstraintBits.hasFixedHeight(constraints)) {
            return ConstraintBits.maxHeight(constraints);
        }
        return ConstraintMath.constrainHeight(measurable.minIntrinsicHeight(this.reverse ? width : ConstraintMath.constrainWidth(width, constraints)), constraints);
    }

    @Override // unnamed.LayoutNodeModifier
    public final int maxIntrinsicHeight(IntrinsicContext scope, MeasurableItem measurable, int width) {
        // Same pattern for the maximum intrinsic height.
        long constraints = toConstraints(scope);
        if (ConstraintBits.hasFixedHeight(constraints)) {
            return ConstraintBits.maxHeight(constraints);
        }
        return ConstraintMath.constrainHeight(measurable.maxIntrinsicHeight(this.reverse ? width : ConstraintMath.constrainWidth(width, constraints)), constraints);
    }

    @Override // unnamed.LayoutNodeModifier
    public final int maxIntrinsicWidth(IntrinsicContext scope, MeasurableItem measurable, int height) {
        // Same pattern for the maximum intrinsic width.
        long constraints = toConstraints(scope);
        if (ConstraintBits.hasFixedWidth(constraints)) {
            return ConstraintBits.maxWidth(constraints);
        }
        return ConstraintMath.constrainWidth(measurable.maxIntrinsicWidth(this.reverse ? height : ConstraintMath.constrainHeight(height, constraints)), constraints);
    }
}
