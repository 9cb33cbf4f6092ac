/*
 * Looks up an event context by its string identifier.
 */
package analytics.snowplow;

public interface StateLookup {
    EventContext lookup(String identifier);
}
