/*
 * Decides whether a video may play or autoplay. Ad-only content is always allowed, and live
 * metadata settles the autoplay case. In all other cases the gate asks the auth provider about the
 * production id at the playable's auth level. Each provider call is bounded by a timeout. Timeouts
 * and provider failures are reported to the monitor and count as denial.
 */
package nl.garnolin.mcdpg.amalia.video.data.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayableContent

internal class AmaliaVideoAuthGate(
    private val authProvider: MCDPGAuthProvider,
    private val monitor: Monitor
) {
    companion object {
        /**
         * The limit is in milliseconds, so any provider call that takes longer than five seconds
         * yields false.
         */
        const val TIMEOUT_MS = 5000L
    }

    suspend fun canAutoPlay(playable: AmaliaVideoPlayable): Boolean {
        if (playable.playableContent is AmaliaVideoPlayableContent.AdOnly) return true
        // Order matters here: a live event that is on air now autoplays, while one that is not
        // currently on air never autoplays and skips the provider.
        if (playable.metaData?.isCurrentlyLive == true) return true
        if (playable.metaData?.isLiveEvent == true) return false
        return withTimeoutOrFalse { checkAutoPlayAllowed(playable) }
    }

    suspend fun canPlay(playable: AmaliaVideoPlayable): Boolean =
        if (playable.playableContent is AmaliaVideoPlayableContent.AdOnly) {
            true
        } else {
            withTimeoutOrFalse { checkPlayAllowed(playable) }
        }

    private suspend fun checkAutoPlayAllowed(playable: AmaliaVideoPlayable): Boolean {
        // Without a production id there is nothing to authorise, so playback is allowed without
        // asking the provider.
        val productionId = playable.metaData?.productionId ?: return true
        val authContent = playable.toAuthContent(productionId)
        return authProvider.checkPlaybackAuthorisation(authContent).getResult()
    }

    private suspend fun checkPlayAllowed(playable: AmaliaVideoPlayable): Boolean {
        val productionId = playable.metaData?.productionId ?: return true
        val authContent = playable.toAuthContent(productionId)
        // Unlike the autoplay path, this calls requestPlaybackAuthorisation rather than
        // checkPlaybackAuthorisation.
        return authProvider.requestPlaybackAuthorisation(authContent).getResult()
    }

    /**
     * Only Success.Allowed counts as permission, and any other Success variant yields false. For a
     * Failure, its exception is sent to the monitor before returning false.
     */
    private fun MCDPGAuthProviderResponse.getResult() =
        when (this) {
            is MCDPGAuthProviderResponse.Success -> this == MCDPGAuthProviderResponse.Success.Allowed
            is MCDPGAuthProviderResponse.Failure -> run {
                monitor.sendException(exception)
                false
            }
        }

    private fun AmaliaVideoPlayable.toAuthContent(contentId: String) =
        when (authLevel) {
            AmaliaVideoAuthLevel.AUTHENTICATED -> MCDPGVideoAuthContent.Authenticated(contentId)
            AmaliaVideoAuthLevel.SUBSCRIBED -> MCDPGVideoAuthContent.Subscribed(contentId)
            AmaliaVideoAuthLevel.FREE -> MCDPGVideoAuthContent.Free(contentId)
        }

    private suspend fun withTimeoutOrFalse(block: suspend CoroutineScope.() -> Boolean): Boolean {
        return try {
            withTimeout(TIMEOUT_MS, block)
        } catch (e: TimeoutCancellationException) {
            monitor.sendException(e)
            false
        }
    }
}
