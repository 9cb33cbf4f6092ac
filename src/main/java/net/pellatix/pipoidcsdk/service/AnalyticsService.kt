/*
 * Turns login and logout outcomes into analytics events for an optional delegate. Each event is
 * sent as a one-element list holding a map keyed by identity, whose inner map carries the client
 * id and either the login type or a logout flag. With no delegate, both publish methods still
 * return their result, but nothing is sent.
 */
package net.pellatix.pipoidcsdk.service

import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse

class AnalyticsService(private val analyticsDelegate: AnalyticsDelegate?) {

    companion object {
        const val IDENTITY = "identity"
        const val LOGIN_TYPE = "login_type"
        const val LOGOUT_SUCCESS = "logout_success"
        const val AMR = "amr"
    }

    fun publishLoginTypeEvent(
        oidcTokens: CodeExchangeResponse.Success,
        clientId: String
    ): Boolean {
        val parser = JwtTokenParser()
        // The amr claim is used only when it parses to an ArrayList, and its first String element
        // becomes the login type, so a claim of ["a", "b"] reports "a".
        val amr = (parser.getNonStringClaimFromToken(oidcTokens.idToken, AMR) as? ArrayList<*>)
            ?.filterIsInstance<String>()
            ?.firstOrNull()

        // A claim that is absent, not a list, or holds no string yields false, and no event is
        // published.
        if (!amr.isNullOrEmpty()) {
            analyticsDelegate?.onAnalyticsEvent(listOf(mapOf(IDENTITY to mapOf("client_id" to clientId, LOGIN_TYPE to amr))))
            return true
        }
        return false
    }

    fun publishLogoutSuccessEvent(
        clientId: String
    ): Boolean {

        analyticsDelegate?.onAnalyticsEvent(listOf(mapOf(IDENTITY to mapOf("client_id" to clientId, LOGOUT_SUCCESS to "true"))))
        return true
    }

}
