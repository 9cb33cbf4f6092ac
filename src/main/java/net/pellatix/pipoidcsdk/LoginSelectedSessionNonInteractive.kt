package net.pellatix.pipoidcsdk

import android.util.Log
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

/**
 * Member function for a non interactive login with a selected SSO session. This would mean there'd be no UI
 * required to login.
 *
 * @param pipSession: the session to login with.
 * @return the [SsoLoginResult] of the non interactive login.
 */
internal suspend fun PipOidc.loginSelectedSessionBlock(
        pipSession: PipSession
): SsoLoginResult {

    // The email of the selected session is written to the debug log.
    Log.d(
            LOG_TAG,
            "starting non interactive login for selected SSO session ${pipSession.sessionId} with email ${pipSession.email}"
    )
    return oidcService.loginPipSession(pipSession)
}
