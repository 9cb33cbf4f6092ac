// Stand-in for com.usabilla.sdk.ubform.Logger (Usabilla SDK, not served by Maven Central), written
// from the calls of the copied SDK code: writes its messages to the Android log.
package com.usabilla.sdk.ubform

import android.util.Log

object Logger {
    private const val TAG = "Usabilla"

    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
