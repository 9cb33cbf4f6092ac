/*
 * Reports the feature as enabled, returning true on every call.
 */
package app.ads.state;

public abstract class FeatureFlags {

    public static boolean isFeatureEnabled() {
        return true;
    }

}
