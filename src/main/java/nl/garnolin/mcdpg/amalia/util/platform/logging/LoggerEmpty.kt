/*
 * Logger that discards every message and returns an empty stack trace, so logging prints nothing.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

class LoggerEmpty : nl.garnolin.mcdpg.amalia.util.platform.logging.Logger {
    override fun print(tag: String, message: String, level: LogLevel) {
        //NO-OP
    }

    override fun getStackTraceString(throwable: Throwable?): String {
        return ""
    }
}
