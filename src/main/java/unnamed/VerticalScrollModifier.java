/*
 * Layout modifier that lets its child measure taller than the space offered, while reporting no
 * more than the allowed height. It places the child through a PlacementBlock that also receives
 * this modifier. Intrinsic sizes come from SharedHelpers defaults, and equality covers all four
 * fields.
 */
package unnamed;

public final class VerticalScrollModifier implements MeasureModifier {
    public final ScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final TransformedTextValue transformedText;
    public final ValueSupplier textLayoutResultProvider;

    public VerticalScrollModifier(
            ScrollerPosition scrollerPosition,
            int cursorOffset,
            TransformedTextValue transformedText,
            ValueSupplier textLayoutResultProvider) {
        super();
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope receiver, MeasurableNode measurable, int height) {
        return SharedHelpers.defaultMinIntrinsicWidth(this, receiver, measurable, height);
    }

    @Override
    public MeasureOutcome measure(MeasureContext receiver, MeasurableNode measurable, long constraints) {
        // Measure with unbounded height, then clip to the incoming maximum height.
        PlaceableNode placeable = measurable.measure(ConstraintsUtils.copy(0, constraints, 0, 0, Integer.MAX_VALUE, 7));
        // For example, a child 500 high under a maximum height of 300 gives a layout 300 high,
        // while a child 200 high keeps 200.
        int height = Math.min(placeable.height, ConstraintsUtils.maxHeight(constraints));
        // Width is taken from the child unchanged, because only the height bound was lifted.
        int width = placeable.width;
        // The placement block receives both the child's placeable and the clipped height.
        PlacementBlock placement = new PlacementBlock(this, placeable, height);

        return receiver.layout(width, height, EmptyAlignmentLines.INSTANCE, placement);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope receiver, MeasurableNode measurable, int width) {
        return SharedHelpers.defaultMinIntrinsicHeight(this, receiver, measurable, width);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope receiver, MeasurableNode measurable, int height) {
        return SharedHelpers.defaultMaxIntrinsicWidth(this, receiver, measurable, height);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            VerticalScrollModifier var2 = null;

            if (other instanceof VerticalScrollModifier) {
                var2 = (VerticalScrollModifier) other;
            }

            if (var2 == null) {
                return false;
            }

            // scrollerPosition is compared by reference, transformedText with its equals method,
            // and the provider through PrimitiveCompare.
            if (this.scrollerPosition != var2.scrollerPosition) {
                return false;
            }

            if (this.cursorOffset != var2.cursorOffset) {
                return false;
            }

            if (!this.transformedText.equals(var2.transformedText)) {
                return false;
            }

            if (!PrimitiveCompare.areEqual(this.textLayoutResultProvider, var2.textLayoutResultProvider)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public UiModifier modifyParentData(UiModifier parentData) {
        // Chaining with the given modifier is delegated to SharedHelpers.chainModifier.
        return SharedHelpers.chainModifier(this, parentData);
    }

    @Override
    public boolean any(UnaryFunction predicate) {
        // As a single element, any simply applies the predicate to this modifier.
        return ((Boolean) predicate.invoke(this)).booleanValue();
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope receiver, MeasurableNode measurable, int width) {
        return SharedHelpers.defaultMaxIntrinsicHeight(this, receiver, measurable, width);
    }

    @Override
    public int hashCode() {
        // Folds the fields with a 31 multiplier in the order equals checks them. Because
        // scrollerPosition equality is by reference, its own hashCode stays consistent with
        // equals.
        int var1 = (this.scrollerPosition.hashCode() * 31 + this.cursorOffset) * 31;
        int var2 = (this.transformedText.hashCode() + var1) * 31;
        return this.textLayoutResultProvider.hashCode() + var2;
    }

    @Override
    public Object foldIn(CoroutineFunction operation, Object initial) {
        // foldIn calls operation once, with the initial value and this modifier.
        return operation.invoke(initial, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is VerticalScrollLayoutModifier, not the class name.
        sb.append("VerticalScrollLayoutModifier(scrollerPosition=");
        sb.append(this.scrollerPosition);
        sb.append(", cursorOffset=");
        sb.append(this.cursorOffset);
        sb.append(", transformedText=");
        sb.append(this.transformedText);
        sb.append(", textLayoutResultProvider=");
        sb.append(this.textLayoutResultProvider);
        sb.append(')');
        return sb.toString();
    }

}
