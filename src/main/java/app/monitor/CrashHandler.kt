/*
 * Installs itself as the process-wide uncaught exception handler when constructed. It reports a
 * crash event to a listener, then hands the throwable to the handler that was installed before it.
 */
package app.monitor

import com.usabilla.sdk.ubform.Logger
import conditions.AppEventType
import feedback.event.EventParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class CrashHandler {

    /**
     * Read during property initialization, before init replaces the default, so this holds the
     * previous handler rather than crashHandler itself.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val crashHandler = Thread.UncaughtExceptionHandler(::handleUncaughtException)

    private fun handleUncaughtException(thread: Thread, throwable: Throwable) {
        // runBlocking holds the crashing thread until the listener returns and the pause ends.
        runBlocking {
            listener?.invoke(EventParams().also {
                it.put("systemEvent", AppEventType.APP_CRASH)
            })
            // Short pause before the previous handler takes over
            delay(500)
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private var listener: ((EventParams) -> Unit)? = null

    fun setListener(listener: (EventParams) -> Unit) {
        this.listener = listener
    }

    init {
        try {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        } catch (error: SecurityException) {
            Logger.logError("Exception handler failed to start.")
        }
    }
}
