/*
 * Declares a tracker plugin that names itself, lists the schemas it handles at each stage, and
 * supplies state transitions, preceding events, entities, payload values and a track decision for
 * each event.
 */
package analytics.snowplow;

import com.snowplowanalytics.snowplow.event.Event;
import com.snowplowanalytics.snowplow.tracker.InspectableEvent;

import java.util.List;
import java.util.Map;

public interface EventPlugin {
    String getIdentifier();

    List schemasForStateChange();

    Map payloadValues(InspectableEvent event, EventContext state);

    List schemasForPrecedingEvents();

    List schemasForEntities();

    List schemasForFiltering();

    List schemasForPayload();

    void onTracked(InspectableEvent event);

    /**
     * Takes the state before this event and returns the state to keep for later events.
     */
    EventContext nextState(Event event, EventContext state);

    List precedingEvents(Event event);

    List schemasForTracked();

    /**
     * Returns a boxed Boolean, so an implementation may return null.
     */
    Boolean shouldTrack(InspectableEvent event, EventContext state);

    List entities(InspectableEvent event, EventContext state);
}
