/*
 * Maps upper-case level names to the AWS SDK's LogFactory levels; matching is exact and
 * case-sensitive, so "warning" or "Warn" fall to OFF like any unknown name.
 */
package com.pellatix.temptationsdk.base.log.aws

import com.amazonaws.logging.LogFactory

fun String.toAwsLogLevel(): LogFactory.Level {
    return when (this) {
        "VERBOSE" -> LogFactory.Level.TRACE
        "DEBUG" -> LogFactory.Level.DEBUG
        "INFO" -> LogFactory.Level.INFO
        "WARNING" -> LogFactory.Level.WARN
        "ERROR" -> LogFactory.Level.ERROR
        "DISABLED" -> LogFactory.Level.OFF
        // Unknown values turn logging off.
        else -> LogFactory.Level.OFF
    }
}
