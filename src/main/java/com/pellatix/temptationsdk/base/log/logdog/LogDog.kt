/*
 * Global logging front end. Each level function returns null when no logger is set; otherwise it
 * builds the message only if console or delegate output is on, resolves a tag and hands everything
 * to the logger. The tag is a custom tag cut to 23 characters, or else the simple name of the
 * first calling class outside LogDog on the stack.
 */
package com.pellatix.temptationsdk.base.log.logdog

object LogDog {
    var shouldLogToConsole = true
    var shouldLogToDelegate = true
    var shouldLogBreadCrumbs = true
    var logger: ILogDog? = null
    /**
     * The search starts at this frame, counted from the top of the stack, where getTagFromStack
     * itself is frame 0. Frames of LogDog are skipped. If none remain, the tag is "Unknown".
     */
    private const val CALL_STACK_INDEX = 2
    private const val MAX_TAG_LENGTH = 23
    /**
     * Matches trailing anonymous-class suffixes such as $1 or $1$2, so lambdas and anonymous
     * objects are tagged with their enclosing class.
     */
    private val ANONYMOUS_CLASS = Regex("(\\$\\d+)+$")

    /**
     * The message lambda runs only when a logger is set and an output is on, so costly strings are
     * never built for dropped calls; the same holds for the four functions below.
     */
    fun error(
        throwable: Throwable? = null,
        tag: String? = null,
        message: () -> Any?,
    ): Unit? = logger?.let {
        if (shouldLogToDelegate || shouldLogToConsole) {
            log(it, tag, message(), throwable, LogDogLevel.Error)
        }
    }

    fun warn(
        throwable: Throwable? = null,
        tag: String? = null,
        message: () -> Any?,
    ): Unit? = logger?.let {
        if (shouldLogToDelegate || shouldLogToConsole) {
            log(it, tag, message(), throwable, LogDogLevel.Warn)
        }
    }

    fun info(
        throwable: Throwable? = null,
        tag: String? = null,
        message: () -> Any?,
    ): Unit? = logger?.let {
        if (shouldLogToDelegate || shouldLogToConsole) {
            log(it, tag, message(), throwable, LogDogLevel.Info)
        }
    }

    fun debug(
        throwable: Throwable? = null,
        tag: String? = null,
        message: () -> Any?,
    ): Unit? = logger?.let {
        if (shouldLogToDelegate || shouldLogToConsole) {
            log(it, tag, message(), throwable, LogDogLevel.Debug)
        }
    }

    fun verbose(
        throwable: Throwable? = null,
        tag: String? = null,
        message: () -> Any?,
    ): Unit? = logger?.let {
        if (shouldLogToDelegate || shouldLogToConsole) {
            log(it, tag, message(), throwable, LogDogLevel.Verbose)
        }
    }

    /**
     * Gated only by shouldLogBreadCrumbs, not by the console or delegate switches.
     */
    fun breadCrumb(message: String) {
        if (!shouldLogBreadCrumbs) return
        logger?.breadCrumb(message)
    }

    fun log(
        logger: ILogDog,
        customTag: String?,
        message: Any?,
        throwable: Throwable?,
        level: LogDogLevel,
    ) {
        // A custom tag wins over the stack lookup even when it is empty; message.toString() below
        // turns a null message into the text "null".
        val tag = customTag?.let { trimTag(it) } ?: getTagFromStack()
        logger.log(
            level,
            shouldLogToConsole,
            shouldLogToDelegate,
            tag,
            message.toString(),
            throwable,
        )
    }

    private fun getTagFromStack(): String {
        val stackElement = Throwable().stackTrace.drop(CALL_STACK_INDEX)
            .firstOrNull { it.className != LogDog::class.java.name }
        return stackElement?.let {
            it.createStackElementTag()
        } ?: "Unknown"
    }

    private fun StackTraceElement.createStackElementTag(): String {
        // Example: com.example.Foo$Bar$1 loses "$1", then everything up to the last dot, giving
        // "Foo$Bar".
        val tag = className.replace(ANONYMOUS_CLASS, "").substringAfterLast(".")
        return trimTag(tag)
    }

    /**
     * A 30-character tag keeps only its first 23 characters; shorter tags pass unchanged.
     */
    private fun trimTag(tag: String): String {
        return if (tag.length > MAX_TAG_LENGTH) tag.substring(0, MAX_TAG_LENGTH) else tag
    }

    internal fun formatMessage(
        message: String,
        throwable: Throwable?,
    ): String = if (throwable != null) {
        "$message\n${throwable.getStackTraceString()}"
    } else {
        message
    }
}
