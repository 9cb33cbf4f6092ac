/*
 * Splits the CheckSsoResult outcomes that found sessions into a set of several detected sessions,
 * or one session paired with its successful SSO login result.
 */
package net.pellatix.pipoidcsdk.client

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

sealed class SessionsDetected : CheckSsoResult {

    data class MultipleSessionsDetected(val detectedSessions: Set<PipSession>) : SessionsDetected()

    data class OneSessionDetected(
        val session: PipSession,
        val loginResult: SsoLoginResult.Success
    ) : SessionsDetected()

}
