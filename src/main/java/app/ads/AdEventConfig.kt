/*
 * A null list is returned as null, not as an empty list.
 */
package app.ads

/** The ad event names (tracking.enabledEvents of the init config) that are forwarded to the host. */
class AdEventConfig(private val events: List<String>?) {
    fun getEvents(): List<String>? = events
}
