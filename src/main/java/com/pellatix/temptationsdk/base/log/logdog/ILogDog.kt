/*
 * Contract for a log sink: LogDog passes each message with its level, resolved tag and both output
 * switches, sends breadcrumbs separately, and a delegate can be bound or unbound at runtime.
 */
package com.pellatix.temptationsdk.base.log.logdog

import com.pellatix.temptationsdk.domain.LogDelegate

interface ILogDog {
    fun bindLogDelegate(logDelegate: LogDelegate)

    fun unbindLogDelegate()

    fun log(level: LogDogLevel, shouldLogToConsole: Boolean, shouldLogToDelegate: Boolean, tag: String, message: String, throwable: Throwable?)

    fun breadCrumb(message: String)
}
