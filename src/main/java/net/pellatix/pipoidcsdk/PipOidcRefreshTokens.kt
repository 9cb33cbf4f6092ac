package net.pellatix.pipoidcsdk

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult

/**
 * Refreshes the tokens using the given refresh token, meant to
 * retrieve tokens from an older SDK using a refresh token
 */
internal suspend fun PipOidc.refreshTokensBlock(refreshToken: String): RefreshResult {
	return withContext(Dispatchers.IO) {
		// This throws instead of returning a failure result, so callers must handle the exception.
		checkInitWasCalledOrThrowException()
		Log.d("PIPOIDC_MODULE", "refreshing tokens to migrate tokens to the pipSdk")
		// The lock serializes the handover with other token refreshes and logouts so stored tokens
		// are not overwritten concurrently.
		tokenRefreshLock.withLock {
			oidcService.handoverPipTokens(refreshToken)
		}
	}
}
