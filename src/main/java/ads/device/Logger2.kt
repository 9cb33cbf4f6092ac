/*
 * Writes debug, warning and error messages under one tag, and all of them are suppressed until
 * setDebugEnabled(true) is called. In test runs, which are detected from the current stack,
 * messages go to standard output instead of android.util.Log.
 */
package ads.device

import android.util.Log

object Logger2 {

    /**
     * Off by default. This is process-wide state shared by every caller.
     */
    private var debugEnabled = false

    // Detects unit-test runs, where android.util.Log is unavailable
    private fun isTestEnvironment(): Boolean = Thread.currentThread().stackTrace.any {
        // Walks the whole stack on every enabled log call. Any class name containing Test counts,
        // not only test framework classes.
        it.className.startsWith("io.kotest.") || it.className.contains("Test")
    }

    private fun printLog(level: String, message: Any?) {
        println("$level: $message")
    }

    fun logDebug(message: Any) {
        if (debugEnabled) {
            if (isTestEnvironment()) printLog("debug", message) else Log.d("TAR.GET()", message.toString())
        }
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun logError(message: Any, t: Throwable? = null) {
        if (debugEnabled) {
            // The throwable is passed to Log.e but dropped on the println path.
            if (isTestEnvironment()) printLog("error", message) else Log.e("TAR.GET()", message.toString(), t)
        }
    }

    fun logWarning(message: Any, t: Throwable? = null) {
        if (debugEnabled) {
            if (isTestEnvironment()) printLog("warn", message) else Log.w("TAR.GET()", message.toString(), t)
        }
    }
}
