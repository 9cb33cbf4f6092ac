/*
 * Writes messages to the Android system log, turning each LogLevel into the matching Log priority
 * constant.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

import android.util.Log

class LoggerAndroid : nl.garnolin.mcdpg.amalia.util.platform.logging.Logger {
    override fun print(tag: String, message: String, level: LogLevel) {
        val priority =
            when (level) {
                LogLevel.INFO -> Log.INFO
                LogLevel.DEBUG -> Log.DEBUG
                LogLevel.ERROR -> Log.ERROR
            }
        Log.println(priority, tag, message)
    }

    override fun getStackTraceString(throwable: Throwable?): String {
        // The stack trace text is built by the platform Log helper.
        return Log.getStackTraceString(throwable)
    }
}
