package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

internal class AmaliaAudioAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val authContentMapper: AuthAudioContentMapper,
    private val monitor: Monitor,
) {
    private var isStarting = false

    suspend fun playAudioContent(
        player: AmaliaAudioPlayer,
        startPosition: AmaliaAudioPlayerStartPosition,
        onResult: (MCDPGAuthProviderResponse) -> Unit,
    ) {
        // A second call made while a start is still in progress is dropped silently, and its
        // onResult is never invoked.
        if (isStarting) return

        // Ignore further calls until the current start has completed
        isStarting = true

        // Skip the auth check when content is already loaded
        if (player.shouldSkipAuthCheck()) {
            handleAuthResponse(
                player = player,
                position = startPosition,
                starter = this,
                onResult = onResult,
                response = MCDPGAuthProviderResponse.Success.Allowed,
            )
        } else {
            // The playable is read only when nothing is loaded, so the auth check covers the
            // content that is about to start.
            val playable = player.playable
            val authContent = authContentMapper.from(playable)

            // This suspends until the auth provider answers; isStarting remains true for that
            // whole time.
            val authResponse = authProvider.requestPlaybackAuthorisation(authContent)
            handleAuthResponse(
                player = player,
                position = startPosition,
                starter = this,
                onResult = onResult,
                response = authResponse,
            )
        }
    }

    private fun handleAuthResponse(
        player: AmaliaAudioPlayer,
        position: AmaliaAudioPlayerStartPosition,
        starter: AmaliaAudioAuthGateStarter,
        onResult: (MCDPGAuthProviderResponse) -> Unit,
        response: MCDPGAuthProviderResponse,
    ) {
        when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> {
                player.play(position)
            }
            is MCDPGAuthProviderResponse.Failure -> {
                // A failure is only reported to monitoring and playback does not start, although
                // the caller still receives the response.
                starter.monitor.sendException(response.exception)
            }
            MCDPGAuthProviderResponse.Success.NotAllowed -> {
                // Do nothing
            }
        }
        // The flag is cleared before onResult runs, so a callback that calls playAudioContent
        // again is not ignored.
        starter.isStarting = false
        onResult(response)
    }

    private fun AmaliaAudioPlayer.shouldSkipAuthCheck(): Boolean {
        // Loaded content has already passed authorisation, so resuming it skips the check and is
        // treated as Allowed.
        return when (state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Inactive -> false
            is AmaliaAudioPlayerPlaybackState.Content -> true
        }
    }
}
