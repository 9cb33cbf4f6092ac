/*
 * Starts each enabled SDK in its own async job in the given scope and suspends until all of them
 * finish. Xandr is the only SDK in the list.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import app.banner.xandr.XandrInitializer
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Starts the ad SDKs that the init config enables and returns once each has reported, or its
 * technologyInitTimeout (milliseconds) has passed.
 */
internal class SdksInitializer(
    private val featureFlagFactory: FeatureFlags.Companion = FeatureFlags,
) {
    suspend fun initialise(context: Context, config: InitConfig, scope: CoroutineScope) {
        val flags = featureFlagFactory.createFlags(config)
        // A missing timeout becomes Long.MAX_VALUE, so the wait has no practical limit.
        val timeout = config.technologyInitTimeout?.toLong() ?: Long.MAX_VALUE
        // If Xandr is absent or its flag is off, the list is empty and awaitAll returns at once.
        // The results, including a null from a timeout, are ignored.
        listOfNotNull<Deferred<Boolean?>>(
            config.xandr?.takeIf { flags.xandrEnabled }?.let { xandr ->
                scope.async {
                    withTimeoutOrNull(timeout) {
                        // Turns the callback into a suspension that yields the success flag. If
                        // the timeout fires first, the result is null.
                        suspendCancellableCoroutine { done ->
                            XandrInitializer(xandr.memberId, context) { success -> done.resume(success) }
                        }
                    }
                }
            },
        ).awaitAll()
    }
}
