/*
 * Maps four levels onto logcat calls under the fixed TAG, which DebugMode also reads to decide
 * whether debug mode is on.
 */
package logging

import android.util.Log

/**
 * The tracking SDK's log: every line goes to logcat under one tag.
 */
object Logger {
    const val TAG = "TrackingSDK"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
