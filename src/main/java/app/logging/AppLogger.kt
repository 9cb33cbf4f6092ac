/*
 * A thin wrapper over android.util.Log that writes every level under the tag "App".
 */
package app.logging

import android.util.Log

/**
 * The app's log, under one tag.
 */
object AppLogger {
    private const val TAG = "App"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    /**
     * The throwable is passed along, so its stack trace is logged with its message.
     */
    fun logError(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
