/*
 * Implements the monitor contract by writing each call's name and fields to the Android debug log,
 * only when a compile-time flag allows it.
 */
package nl.garnolin.mcdpg.amalia.monitoring.impl

import android.util.Log

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

/**
 * Log monitor to help with QA logging
 */
class LogMonitor : Monitor {

    override fun sendException(throwable: Throwable) {
        log("sendException", mapOf("throwable" to throwable.toString()))
    }

    override fun startSession() {
        log("startSession")
    }

    private fun log(methodName: String, fields: Map<String, String> = emptyMap()) {
        if (ENABLE_DEBUG_LOGS) {
            Log.d(methodName, fields.toString())
        }
    }

    companion object {
        /**
         * With this false, log() writes nothing at all; set it to true to see output.
         */
        private const val ENABLE_DEBUG_LOGS = false
    }
}
