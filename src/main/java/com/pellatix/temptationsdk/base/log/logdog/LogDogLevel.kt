/*
 * Levels tied to android.util.Log priorities; declaration order puts Debug before Verbose, so
 * ordinal does not follow severity.
 */
package com.pellatix.temptationsdk.base.log.logdog

enum class LogDogLevel(val androidLogPriority: Int) {
    Debug(android.util.Log.DEBUG),
    Verbose(android.util.Log.VERBOSE),
    Info(android.util.Log.INFO),
    Warn(android.util.Log.WARN),
    Error(android.util.Log.ERROR),
    Disabled(Int.MAX_VALUE),
}
