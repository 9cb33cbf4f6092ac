/*
 * Renders a throwable's full printStackTrace output, causes included, into a String, flushing the
 * writer before reading it.
 */
package com.pellatix.temptationsdk.base.log.logdog

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.getStackTraceString(): String {
    val errorString: String
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    printStackTrace(pw)
    pw.flush()
    errorString = sw.toString()
    return errorString
}
