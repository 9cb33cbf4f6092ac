/*
 * Immutable event context holding an enabled flag and a version, where the boxed version may be
 * null.
 */
package analytics.snowplow;

public final class TrackingState implements EventContext {

    private final boolean enabled;
    private final Integer version;

    public TrackingState(boolean enabled, Integer version) {
        this.enabled = enabled;
        this.version = version;
    }

    public final Integer getVersion() {
        return this.version;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
