/*
 * Immutable element that holds a float amount and an enabled flag. It creates a FloatFlagNode
 * carrying the same two values and copies them into an existing node on update. equals and
 * hashCode cover both fields.
 */
package unnamed;

public final class FloatFlagElement extends NodeElement {
    public final float amount;
    public final boolean enabled;
    
    public FloatFlagElement(float amount, boolean enabled) {
        super();
        this.amount = amount;
        this.enabled = enabled;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        FloatFlagElement element = other instanceof FloatFlagElement ? (FloatFlagElement) other : null;
        if (element == null) {
            return false;
        }

        // Float.compare counts NaN as equal to NaN and tells 0.0f from -0.0f, which matches the
        // bit-level floatToIntBits used in hashCode.
        return Float.compare(this.amount, element.amount) == 0 && this.enabled == element.enabled;
    }
    
    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return (Float.floatToIntBits(this.amount) * 31 + (this.enabled ? 1231 : 1237));
    }
    
    @Override
    public final ModifierNode createState() {
        FloatFlagNode node = new FloatFlagNode();
        node.amount = this.amount;
        node.enabled = this.enabled;
        return node;
    }
    
    @Override
    public final void updateState(ModifierNode modifierNode) {
        // The node must be a FloatFlagNode, such as one made by createState; any other node type
        // throws ClassCastException here.
        FloatFlagNode logNode = (FloatFlagNode) modifierNode;
        logNode.amount = this.amount;
        logNode.enabled = this.enabled;
    }
}
