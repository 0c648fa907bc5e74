/*
 * Loading this class runs Bootstrap.ensureLoaded once, from its static initializer.
 */
package unnamed;

public final class SdkInitializer implements Initializer {
    static {
        Bootstrap.ensureLoaded();
    }
}
