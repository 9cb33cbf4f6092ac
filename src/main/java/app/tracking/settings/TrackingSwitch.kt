/*
 * A process-wide flag, volatile so that a write is seen on every thread.
 */
package app.tracking.settings

/**
 * Whether the app's tracking has been switched on in this process; StartupTasks.configureTracking
 * turns it on with the analytics sinks.
 */
object TrackingSwitch {
    @Volatile
    var enabled: Boolean = false
}
