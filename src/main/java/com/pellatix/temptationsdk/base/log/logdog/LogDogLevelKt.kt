/*
 * Maps each LogDogLevel to its AWS LogFactory level; the when is exhaustive, so a new enum
 * constant fails compilation until it is mapped here.
 */
package com.pellatix.temptationsdk.base.log.logdog

import com.amazonaws.logging.LogFactory

val LogDogLevel.awsLevel: LogFactory.Level
    get() = when (this) {
        LogDogLevel.Debug -> LogFactory.Level.DEBUG
        LogDogLevel.Verbose -> LogFactory.Level.TRACE
        LogDogLevel.Info -> LogFactory.Level.INFO
        LogDogLevel.Warn -> LogFactory.Level.WARN
        LogDogLevel.Error -> LogFactory.Level.ERROR
        LogDogLevel.Disabled -> LogFactory.Level.OFF
    }
