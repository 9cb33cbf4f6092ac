/*
 * Production logger that drops every message whose level does not map to Log.ERROR. For errors it
 * merges the message with any throwable and sends the result to the console, to the bound
 * LogDelegate, or to both, as the caller's flags choose. The delegate lives in a mutable field, so
 * breadcrumbs and delegate output do nothing before bindLogDelegate or after unbindLogDelegate.
 */
package com.pellatix.temptationsdk.base.log.logdog

import android.util.Log
import com.pellatix.temptationsdk.domain.LogDelegate

internal object ProdLogDog : ILogDog {

    var logDelegate: LogDelegate? = null

    override fun bindLogDelegate(logDelegate: LogDelegate) {
        this.logDelegate = logDelegate
    }

    override fun unbindLogDelegate() {
        logDelegate = null
    }

    override fun breadCrumb(message: String) {
        // Breadcrumbs skip the level filter and go to the delegate whatever their content.
        logDelegate?.breadCrumb(message)
    }

    override fun log(
        level: LogDogLevel,
        shouldLogToConsole: Boolean,
        shouldLogToDelegate: Boolean,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        // Only errors are logged in production
        val logPriority = level.androidLogPriority
        if (logPriority != Log.ERROR) return

        val fullMessage = LogDog.formatMessage(message, throwable)
        if (shouldLogToConsole) {
            Log.println(logPriority, tag, fullMessage)
        }

        if (shouldLogToDelegate) {
            logDelegate?.log(tag, fullMessage, logPriority)
        }
    }
}
