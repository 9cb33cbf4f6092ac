/*
 * Logs to Android's Log under one fixed tag, one method per level from verbose to error. Each
 * method first asks Log.isLoggable for that tag and level, so messages below the tag's configured
 * level are dropped; the optional throwable is passed through.
 */
package be.pellatix.advertising.userprofile.base

import android.util.Log

@Suppress("TooManyFunctions")
object Logger {

  private const val TAG = "DPGUserProfileSDK"

  fun d(message: String, throwable: Throwable? = null) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, message, throwable)
    }
  }

  fun e(message: String, throwable: Throwable? = null) {
    if (Log.isLoggable(TAG, Log.ERROR)) {
      Log.e(TAG, message, throwable)
    }
  }

  fun i(message: String, throwable: Throwable? = null) {
    if (Log.isLoggable(TAG, Log.INFO)) {
      Log.i(TAG, message, throwable)
    }
  }

  fun v(message: String, throwable: Throwable? = null) {
    if (Log.isLoggable(TAG, Log.VERBOSE)) {
      Log.v(TAG, message, throwable)
    }
  }

  fun w(message: String, throwable: Throwable? = null) {
    if (Log.isLoggable(TAG, Log.WARN)) {
      Log.w(TAG, message, throwable)
    }
  }
}
