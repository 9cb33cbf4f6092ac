/*
 * Plays a looping background video with its controls hidden and reports through onVideoPlaying
 * when playback starts or completes. It turns the video into a URL intent with autoplay tracking
 * data and hands that intent to the video host under a key from rememberMCDPGPlayerKey. It then
 * maps the host's event stream onto the boolean callback.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBackgroundVideo
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.ui.host.AmaliaVideoHost

/**
 * KIJK background hero video player
 * 
 * This composable only provides the video player and calls onVideoPlaying to signal
 * if the video is playing
 * 
 * @param onVideoPlaying Call when the video is being played
 * @param video [AmaliaKijkBackgroundVideo] video to play
 */
@Composable
internal fun KijkHeroPlayer(
    video: AmaliaKijkBackgroundVideo,
    onVideoPlaying: (isPlaying: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null result from buildUrl becomes an empty string, so the intent is still built with a
    // non-null url.
    val videoLink = video.buildUrl() ?: ""

    val videoKey = rememberMCDPGPlayerKey()

    // Built again on every recomposition; loop = true is set in the playback options, and the
    // tracking data marks the start as autoplay in destination overlay mode.
    val videoIntent = AmaliaVideoIntent.UrlIntent(
        url = videoLink,
        playbackOptions = MCDPGVideoPlaybackOptions(false, true, true, loop = true),
        trackingParameters = AmaliaVideoTrackingParameters(
            adProperties = null,
            playerSessionId = MCDPGVideoPlayerSessionId(rememberMCDPGPlayerSessionId()),
            startingMethod = AmaliaVideoStartingMethod.AutoPlay,
            playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.DestinationOverlay,
        )
    )

    AmaliaVideoHost(
        playerKey = videoKey,
        config = AmaliaVideoConfig(interfaceEnabled = false),
        intent = videoIntent,
        modifier = modifier,
        //Detects if the video is playing or completed
        onEvent = { event ->
            when (event) {
                is AmaliaVideoEvent.VideoPlay -> {
                    // Only VideoPlay reports true and only VideoCompleted reports false; every
                    // other event is ignored, so the caller keeps whatever value it last received.
                    onVideoPlaying(true)
                }

                is AmaliaVideoEvent.VideoCompleted -> {
                    onVideoPlaying(false)
                }

                else -> {}
            }
        }
    )
}
