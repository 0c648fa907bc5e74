/*
 * Supplies a fixed boolean as state: every get call passes the stored value to
 * StateFactory.create.
 */
package unnamed;

public final class BooleanSupplierImpl implements ValueSupplier {
    public final boolean value;

    public BooleanSupplierImpl(boolean value) {
        this.value = value;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        return StateFactory.create(this.value);
    }
}
