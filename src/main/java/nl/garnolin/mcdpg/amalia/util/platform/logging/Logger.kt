/*
 * Output sink for the logging helpers; each implementation decides where messages and stack traces
 * go.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

interface Logger {
    fun print(tag: String, message: String, level: LogLevel)
    fun getStackTraceString(throwable: Throwable?): String
}
