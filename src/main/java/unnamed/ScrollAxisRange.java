/*
 * Pairs two ou0 sources for a current value and a maximum. toString reads both through a() as
 * numbers at call time and always reports reverseScrolling=false.
 */
package unnamed;

public final class ScrollAxisRange {
    public final ou0 value;
    public final ou0 maxValue;

    public ScrollAxisRange(ou0 value, ou0 maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }

    @Override
    public final String toString() {
        float floatValue = ((Number) this.value.a()).floatValue();
        float floatValue2 = ((Number) this.maxValue.a()).floatValue();
        return "ScrollAxisRange(value=" + floatValue + ", maxValue=" + floatValue2 + ", reverseScrolling=false)";
    }
}
