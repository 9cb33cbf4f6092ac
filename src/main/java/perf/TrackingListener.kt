/*
 * Passes each performance event to the host callback, if there is one, after writing a debug log
 * line when logEvents is on.
 */
package perf

import ads.device.Logger2

/**
 * Hands each performance event to the host's callback and, when the init config asks for it
 * (performance.logEvents), logs it too.
 */
class TrackingListener(private val callback: TrackingCallback?) {
    private var logEvents = false

    fun setLogEvents(enabled: Boolean?) {
        // A null setting counts as off.
        logEvents = enabled ?: false
    }

    fun track(event: TrackingEvents2) {
        if (logEvents) Logger2.logDebug("performance: $event")
        callback?.onEvent(event)
    }
}
