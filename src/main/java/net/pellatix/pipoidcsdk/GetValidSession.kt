package net.pellatix.pipoidcsdk

import android.util.Log
import kotlinx.coroutines.sync.withLock
import net.pellatix.pipoidcsdk.model.ValidSessionResult

/**
 * This method checks if there's a valid session
 *
 * If not it will try to refresh the session
 */
internal suspend fun PipOidc.getValidSessionBlock(): ValidSessionResult {
    checkInitWasCalledOrThrowException()
    Log.d(
            LOG_TAG,
            "Checking for a valid session, refreshing if necessary. Running on thread ${Thread.currentThread().name}."
    )

    // The lock serialises concurrent callers, so only one refresh runs at a time and the others
    // see its result instead of starting their own.
    return tokenRefreshLock.withLock {
        oidcService.getValidSessionInfo()
    }
}
