/*
 * Gathers crash, exit and launch events from a CrashHandler and an AppStateTracker and passes each
 * EventParams unchanged to one listener; subscribe() must run to hook up both sources, and events
 * that arrive before setListener are dropped.
 */
package app.monitor

import feedback.event.EventParams

class AppEventEmitter(
    private val appStateChanged: AppStateTracker,
    private val appCrashed: CrashHandler
) {

    fun subscribe() {
        appCrashed.setListener(this::onAppCrashed)

        appStateChanged.setOnExit(this::onAppExit)
        appStateChanged.setOnLaunch(this::onAppLaunch)
    }

    private var listener: ((EventParams) -> Unit)? = null

    fun setListener(listener: (EventParams) -> Unit) {
        this.listener = listener
    }

    private fun onAppCrashed(bundle: EventParams) {
        listener?.invoke(bundle)
    }

    private fun onAppExit(bundle: EventParams) {
        listener?.invoke(bundle)
    }

    private fun onAppLaunch(bundle: EventParams) {
        listener?.invoke(bundle)
    }

}
