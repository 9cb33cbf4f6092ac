package net.pellatix.pipoidcsdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult

/**
 * Performs a logout of all SSO-connected apps in a non-interactive way. Per definition, this method
 * won't show any UI.
 *
 * This is a suspend function, but don't worry: this function will not perform the call on the
 * main thread.
 */
internal suspend fun PipOidc.logoutNonInteractiveBlock(): LogoutResult {
    // Unlike the handler variant, no callback is invoked; the result is returned to the caller
    // instead.
    return withContext(Dispatchers.IO) {
        val logoutResult = logoutSession()
        if (logoutResult is LogoutResult.Success) {
            // Only a successful logout is reported to analytics; failures are returned without an
            // event.
            analyticsService.publishLogoutSuccessEvent(clientId)
        }
        logoutResult
    }
}
