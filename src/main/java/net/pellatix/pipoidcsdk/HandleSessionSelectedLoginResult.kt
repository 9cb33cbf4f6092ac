package net.pellatix.pipoidcsdk

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

/**
 * Logs in with the session the user has selected.
 * @param selectedSession: the session the user has selected
 * @return the [SsoLoginResult] of the login
 */
suspend fun PipOidc.handleSessionSelectedLoginResult(selectedSession: PipSession): SsoLoginResult {
    // Does not check that init was called; it relies on loginSelectedSession, which does not check
    // either.
    return loginSelectedSession(selectedSession)
}
