/*
 * A fun interface, so a Kotlin lambda can serve as the callback.
 */
package perf

/** The host's receiver of the ads SDK's performance events. */
fun interface TrackingCallback {
    fun onEvent(event: TrackingEvents2)
}
