package net.pellatix.pipoidcsdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult

/**
 * Performs a logout of all SSO-connected apps.
 *
 * This is a suspend function, but don't worry: this function will not perform the call on the
 * main thread.
 */
internal suspend fun PipOidc.logoutSessionBlock(): LogoutResult {
    return withContext(Dispatchers.IO) {
        PipOidc.checkInitWasCalledOrThrowException()

        // Holding the token refresh lock keeps a logout from interleaving with a refresh or token
        // handover that could write tokens back.
        PipOidc.tokenRefreshLock.withLock {
            oidcService.logout()
        }
    }
}
