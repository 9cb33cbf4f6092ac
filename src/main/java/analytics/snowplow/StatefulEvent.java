/*
 * Extends an inspectable tracker event with access to stored state and a map match check.
 */
package analytics.snowplow;

import com.snowplowanalytics.snowplow.tracker.InspectableEvent;

import java.util.Map;

public interface StatefulEvent extends InspectableEvent {
    StateLookup getState();

    boolean matches(Map map);
}
