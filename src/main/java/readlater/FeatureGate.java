/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package readlater;

public abstract class FeatureGate {

    public static boolean isEnabled() {
        return true;
    }
}
