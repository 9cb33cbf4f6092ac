/*
 * Single shared ILogDog that prints formatted messages to Logcat and forwards them, plus
 * breadcrumbs, to an optional bound LogDelegate. Binding replaces any earlier delegate, and
 * unbinding clears it, after which delegate output and breadcrumbs are dropped without error.
 */
package com.pellatix.temptationsdk.base.log.logdog

import android.util.Log
import com.pellatix.temptationsdk.domain.LogDelegate

object DebugLogDog : ILogDog {
    var logDelegate: LogDelegate? = null

    override fun bindLogDelegate(logDelegate: LogDelegate) {
        this.logDelegate = logDelegate
    }

    override fun breadCrumb(message: String) {
        logDelegate?.breadCrumb(message)
    }

    override fun log(
        level: LogDogLevel,
        shouldLogToConsole: Boolean,
        shouldLogToDelegate: Boolean,
        tag: String,
        message: String,
        throwable: Throwable?,
    ) {
        val priority = level.androidLogPriority
        // Formatted once, so Logcat and the delegate receive the same text, stack trace included.
        val formattedMessage = LogDog.formatMessage(message, throwable)

        if (shouldLogToConsole) {
            Log.println(priority, tag, formattedMessage)
        }

        if (shouldLogToDelegate) {
            logDelegate?.log(tag, formattedMessage, priority)
        }
    }

    override fun unbindLogDelegate() {
        logDelegate = null
    }
}
