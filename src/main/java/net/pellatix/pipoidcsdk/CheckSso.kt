package net.pellatix.pipoidcsdk

import android.util.Log
import net.pellatix.pipoidcsdk.client.CheckSsoResult
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

/**
 * Member function for initiating a check for an sso-session.
 * If a single session is detected, a non interactive login is attempted for it.
 *
 */
internal suspend fun PipOidc.checkSsoBlock(): CheckSsoResult {
    checkInitWasCalledOrThrowException()
    Log.d(
            LOG_TAG,
            "checkSso() running on thread ${Thread.currentThread().name}."
    )

    // A LoggedIn or Expired result counts as an existing session, so SSO is skipped; an expired
    // session is left for refresh rather than replaced by another account.
    val alreadyHasSession = checkSession()

    if (alreadyHasSession is CheckSessionResult.LoggedIn || alreadyHasSession is CheckSessionResult.Expired) {
        Log.d(LOG_TAG, "Already logged in, skipping SSO check")
        return NoSessionsDetected(NoSessionReason.ALREADY_LOGGED_IN) // Don't start sso and pretend we have no sessions if we re already logged in
    }

    // Checked after the session test, so a logged-in user gets ALREADY_LOGGED_IN rather than
    // SSO_BACKOFF_ACTIVE.
    val ssoBackoffManager = PipOidc.ssoBackoffManager
    if (!ssoBackoffManager.isSsoAllowed()) {
        Log.d(LOG_TAG, "SSO is not allowed due to backoff")
        return NoSessionsDetected(NoSessionReason.SSO_BACKOFF_ACTIVE)
    }

    val ssoPopupConfigured = isSsoPopupConfigured()
    if (!ssoPopupConfigured) {
        Log.d(LOG_TAG, "SSO is not allowed due to missing configuration")
        // Without a proper ssoPopupUrl there's nothing we can do
        return NoSessionsDetected(NoSessionReason.SSO_POPUP_CONFIG_MISSING)
    }

    // All sessions found are passed to getActiveSessions, and only its result is used below.
    val detectedSessions = ssoSessionService.listPipSessions()
    val activeSessions = oidcService.getActiveSessions(detectedSessions.toList())

    return when (activeSessions.size) {
        0 -> NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND)
        1 -> {
            // Takes the single active session.
            val firstSession = activeSessions.first()
            Log.d(LOG_TAG, "starting non interactive login for detected SSO session ${firstSession.sessionId}")
            Log.d(LOG_TAG, "loginPipSession() running on ${Thread.currentThread().name} thread")

            // Any result other than Success, including failures, is reported as
            // AUTOMATIC_LOGIN_FAILED, so the cause is not passed on.
            when (val nonInteractiveResult = oidcService.loginPipSession(firstSession)) {
                is SsoLoginResult.Success -> SessionsDetected.OneSessionDetected(
                        firstSession, loginResult = nonInteractiveResult)
                else -> NoSessionsDetected(NoSessionReason.AUTOMATIC_LOGIN_FAILED)
            }
        }
        else -> {
            // Every active session is returned, so the caller can let the user choose one and
            // pass it to handleSessionSelectedLoginResult.
            return SessionsDetected.MultipleSessionsDetected(activeSessions.toSet())
        }
    }
}
