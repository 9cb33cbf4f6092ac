/*
 * Contract for monitoring backends: start a session and report thrown exceptions.
 */
package nl.garnolin.mcdpg.amalia.monitoring.generic

interface Monitor {
    fun startSession()
    fun sendException(throwable: Throwable)
}
