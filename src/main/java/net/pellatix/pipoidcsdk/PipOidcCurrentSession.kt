package net.pellatix.pipoidcsdk

import kotlinx.coroutines.sync.withLock
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.service.oidc.TokensResult

/**
 * Looks up the current SSO session, using the access token of the stored tokens when they are valid.
 */
internal suspend fun PipOidc.currentSessionBlock(): SsoSession? {
    return PipOidc.tokenRefreshLock.withLock {
        val sessionTokens = when (val getValidTokensResult = oidcService.getValidTokens()) {
            is TokensResult.Success -> getValidTokensResult
            else -> null
        }
        // Any non-success token result becomes a null access token, so the session lookup still
        // runs without one.
        ssoSessionService.getCurrentSession(sessionTokens?.accessToken)
    }
}
