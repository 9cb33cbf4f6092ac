/*
 * Keeps the repository's SSO session records in step with this app's logins, keyed by the session
 * id that JwtTokenParser reads from an access token. Adding a session looks up the record for that
 * id, creates one with an empty app list if absent, adds ssoAppName and saves it back. Removal
 * deletes the whole record for the id, and lookups return null when nothing matches.
 */
package net.pellatix.pipoidcsdk.service

import android.util.Log
import net.pellatix.pipoidcsdk.client.ooas.GetAccountInfoResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository

open class SsoSessionService(private val ssoSessionRepository: SsoSessionRepository, private val ssoAppName: String) {

    fun addSession(sessionId: String, getAccountInfoResult: GetAccountInfoResult.Success) {
        addSession(PipSession(sessionId, getAccountInfoResult.userinfo.email))
    }

    /**
     * A null token or an empty store gives null. Otherwise the token's session id selects the
     * entry, which may also be missing and so null.
     */
    fun getCurrentSession(accessToken: String?): SsoSession? {
        return if (accessToken != null) {
            val sessionMap = getSessionMap()
            Log.d("PIPOIDC_MODULE", "Shared sessions " + sessionMap.keys)
            if (sessionMap.isEmpty()) {
                Log.d("PIPOIDC_MODULE", "No sessions are stored (strange...), not showing pre-logout warning")
                return null
            }
            val tokenSessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
            return sessionMap[tokenSessionId]
        } else null
    }

    fun getSessionMap(): Map<String, SsoSession> {
        // If the repository lists two sessions with the same id, the later one wins in the map.
        return ssoSessionRepository.list().associateBy { it.pipSession.sessionId }
    }

    fun getSsoSessionForToken(accessToken: String): SsoSession? {
        val sessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        return ssoSessionRepository.getBySessionId(sessionId)
    }

    /**
     * Equal PipSession values collapse into one entry in the returned set.
     */
    fun listPipSessions(): Set<PipSession> = ssoSessionRepository.list().map { it.pipSession }.toSet()

    fun removeSession(pipSession: PipSession) {
        // Matches on session id alone; the email in pipSession is not compared, and an unknown id
        // does nothing.
        ssoSessionRepository.getBySessionId(pipSession.sessionId)?.let { ssoSessionRepository.delete(it) }
    }

    fun removeSsoSessionForToken(accessToken: String) {
        val sessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        Log.d("PIPOIDC_MODULE", "removing local session $sessionId from account manager")
        ssoSessionRepository.getBySessionId(sessionId)?.let { ssoSessionRepository.delete(it) }
    }

    fun addSession(accessToken: String, userinfo: Userinfo) {
        val sessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        addSession(PipSession(sessionId, userinfo.email))
    }

    private fun addSession(pipSession: PipSession) {
        val ssoSession = ssoSessionRepository.getBySessionId(pipSession.sessionId) ?: SsoSession(pipSession, mutableListOf())

        // Make sure our app is known to the current session.
        ssoSession.add(ssoAppName)

        ssoSessionRepository.save(ssoSession)
    }
}
