/*
 * Asks the platform each time it is called whether Logger's tag logs at debug level, so nothing is
 * cached and a changed level applies at once.
 */
package debug

import android.util.Log
import logging.Logger

/**
 * Debug mode is on when the SDK's log tag is set to debug level on the device
 * (`adb shell setprop log.tag.TrackingSDK DEBUG`).
 */
object DebugMode {
    fun isEnabled(): Boolean = Log.isLoggable(Logger.TAG, Log.DEBUG)
}
