/*
 * Wraps either a restored Bundle or a StateSource's defaults in a StateStore held by state.
 */
package unnamed;

import android.os.Bundle;

public final class SavedState {
    public final StateStore state;

    public SavedState(Bundle bundle) {
        bundle.getClass();
        // Sets the class loader so that parcelled values of this app's classes can be read back.
        bundle.setClassLoader(SavedState.class.getClassLoader());
        this.state = new StateStore(bundle);
    }

    public SavedState(StateSource source) {
        this.state = new StateStore(source, source.owner.registry.defaults);
    }
}
