/*
 * Plays an audio item only after its article id passes a playback authorisation check. If the
 * check denies or fails, it looks up a configured premium placeholder url and plays a copy of the
 * item that points there instead, or plays nothing when no placeholder is configured.
 * Authorisation goes through the auth provider, failures are logged and sent to the monitor, and
 * player calls run on the main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.elvenia

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioConfigRepository
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class PlayQueueHandlerElveNiaCommon(
    authCoreModule: AmaliaAuthCoreModule,
    private val audioConfigRepository: AmaliaAudioConfigRepository,
    private val monitor: Monitor,
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
    private val mainDispatcher: CoroutineDispatcher
) {

    private val authProvider = authCoreModule.authProvider

    private suspend fun getPremiumPlaceholderElveNia(contentPlayable: AmaliaAudioPlayable): AmaliaAudioPlayable? {
        val configResponse = audioConfigRepository.getConfig()
        // Yields null when the config, its premium decoration or the spoken article url is
        // missing, so the caller plays nothing.
        val placeholderUrl = configResponse?.premiumAudioDecoration?.spokenArticle ?: return null

        // The copy keeps every other field of the original playable and only flags it as a
        // placeholder and swaps the url.
        return contentPlayable.copy(
            isPremiumPlaceholder = true,
            url = placeholderUrl
        )
    }

    private suspend fun startPlaybackElveNia(playable: AmaliaAudioPlayable) {
        // Getting, starting and disposing the player all happen on mainDispatcher; the caller
        // resumes once this block returns.
        withContext(mainDispatcher) {
            playerCoordinator.getPlayer(playable).let {
                it.play(AmaliaAudioPlayerStartPosition.Beginning)
                it.dispose()
            }
        }
    }

    suspend fun checkAuthorization(authContent: MCDPGAudioAuthContent): Boolean {
        // Only the Allowed success counts as authorised, so any other Success result gives false.
        return when (val result = authProvider.checkPlaybackAuthorisation(authContent)) {
            is MCDPGAuthProviderResponse.Success -> result == MCDPGAuthProviderResponse.Success.Allowed
            is MCDPGAuthProviderResponse.Failure -> {
                // A failed check is treated as denied, so the placeholder path is taken.
                log("Auto play auth check failed", throwable = result.exception)
                monitor.sendException(result.exception)
                false
            }
        }
    }

    suspend fun playElveNia(playable: AmaliaAudioPlayable) {
        val content = MCDPGAudioAuthContent.Article(playable.authCheckId)

        // For example, a denied or failed check returns false and skips straight to the
        // placeholder lookup.
        if (checkAuthorization(content)) {
            startPlaybackElveNia(playable)
            return
        }

        // Not authorized: play the premium placeholder audio instead, if configured
        val premiumPlaceholderPlayable = getPremiumPlaceholderElveNia(playable) ?: return
        startPlaybackElveNia(premiumPlaceholderPlayable)
    }
}
