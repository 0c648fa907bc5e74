/*
 * Declares the layout-modifier contract. measure takes a child measurable and packed constraints
 * and returns a MeasureOutcome, and four intrinsic methods report minimum or maximum width for a
 * height, or height for a width.
 */
package unnamed;

public interface MeasureModifier extends ModifierElement {
    int minIntrinsicWidth(IntrinsicScope $this$minIntrinsicWidth, MeasurableNode measurable, int height);

    MeasureOutcome measure(MeasureContext $this$measure, MeasurableNode measurable, long constraints);

    int minIntrinsicHeight(IntrinsicScope $this$minIntrinsicHeight, MeasurableNode measurable, int width);

    int maxIntrinsicWidth(IntrinsicScope $this$maxIntrinsicWidth, MeasurableNode measurable, int height);

    int maxIntrinsicHeight(IntrinsicScope $this$maxIntrinsicHeight, MeasurableNode measurable, int width);
}
