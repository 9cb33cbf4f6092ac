/*
 * Top-level helpers that send a message under one fixed tag to LoggerProvider.logger. Before the
 * message they add a prefix built from a stack frame's file and line, a running count and an
 * optional tag. logDebug and Any.log both pass through log, which returns at once unless
 * loggingEnabled is true.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

private const val PROJECT_NAME = "AmaliaSDK"
private const val MEANINGFUL_STACK_INDEX = 6

private val loggingEnabled = false
var clickableTagsEnabled = true
var counterEnabled = true

fun logDebug(tag: Any?, msg: Any?, stackTraceIndex: Int = MEANINGFUL_STACK_INDEX, throwable: Throwable? = null) {
    log(tag, msg, LogLevel.DEBUG, stackTraceIndex, throwable)
}

fun Any.log(msg: Any?, level: LogLevel = LogLevel.ERROR, throwable: Throwable? = null) {
    log(null, msg, level, MEANINGFUL_STACK_INDEX, throwable)
}

fun log(tag: Any?, msg: Any?, level: LogLevel = LogLevel.ERROR, stackTraceIndex: Int = MEANINGFUL_STACK_INDEX, throwable: Throwable? = null) {
    if (!loggingEnabled) return

    val logger = LoggerProvider.logger
    // The counter is raised before the prefix is built, so the first printed message shows (1).
    counter++
    val stackTraceString = logger.getStackTraceString(throwable)
    // With tag "Net" the output reads like "(Foo.kt:42)(3)[Net]: msg", then a newline and the
    // stack trace text.
    logger.print(PROJECT_NAME, "${createTag(tag, stackTraceIndex)}$msg\n$stackTraceString", level)
}

private fun createTag(tag: Any?, stackTraceIndex: Int): String {
    var clickableTag = ""
    if (clickableTagsEnabled) {
        // The file and line come from the frame at stackTraceIndex in the current thread's stack.
        val stackTraceElement = Thread.currentThread().stackTrace[stackTraceIndex]
        val fileNameWithLineNumber = stackTraceElement.fileName + ":" + stackTraceElement.lineNumber
        clickableTag += "($fileNameWithLineNumber)"
    }
    if (counterEnabled) {
        clickableTag += "($counter)"
    }
    clickableTag += tag?.let { "[$it]" } ?: ""
    clickableTag += ": "
    return clickableTag
}

private var counter = 0
