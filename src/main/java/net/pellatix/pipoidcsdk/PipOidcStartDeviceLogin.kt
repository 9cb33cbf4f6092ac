package net.pellatix.pipoidcsdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult

/**
 * Performs the logic for generating an id and code to which a token can be bound
 * on the receiving device, so that this token can be passed to the SDK.
 */
internal suspend fun PipOidc.startDeviceLoginBlock(): StartDeviceLoginResult {
	return withContext(Dispatchers.IO) {
		// A missing init is returned as a failure result rather than thrown, so callers always get
		// a result.
		if (!isInitCalled()) {
			return@withContext StartDeviceLoginResult.Failure.UnknownException(
				message = "You need to call the 'init' method before calling this method",
				exception = IllegalStateException("You need to call the 'init' method before calling this method"),
			)
		}
		// The returned device code and interval are what pollDeviceLogin needs.
		oidcService.startDeviceLogin()
	}
}
