/*
 * Pairs a session with the names of the apps sharing it, kept in a set so that duplicate names
 * collapse.
 */
package net.pellatix.pipoidcsdk.model

import java.io.Serializable

class SsoSession(val pipSession: PipSession, appNames: List<String>) : Serializable {

    private val applicationNames: MutableSet<String> = appNames.toMutableSet()

    fun add(appName: String) {
        applicationNames += appName
    }

    /**
     * Returns a copy, so callers cannot change the set except through add.
     */
    val applications: Set<String> get() = applicationNames.toSet()

    override fun toString(): String {
        return "${pipSession.email} PIPSESSION (${pipSession.sessionId}) [${ applicationNames.joinToString("|") }]"
    }
}
