/*
 * Holds sample objects for video UI previews: a controller that reports a fixed mid-playback state
 * and ignores every command, a playable, a track item and a production. All are declared with
 * custom getters, so each read builds a new instance rather than sharing one. The controller's
 * state is built from the sample playable, and VideoPreview uses that same playable as its
 * default, which ties the preview data together.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.preview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoMediaId
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayableContent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrackingParameters
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerSessionId
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoState
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.track.VideoTrackItem

/**
 * Every command is a no-op and isControllingPlayer returns false, so preview composables can call
 * any control without effect and the displayed state never changes.
 */
internal val previewVideoController: VideoController
    get() = object : VideoController {
        // Rebuilt on each read: VideoState.from starts from a default config and the sample
        // playable, then copy swaps in a finite progress. For example, the position of 25 s is
        // 25000 ms and the duration of 2 min plus 30 s is 150000 ms. The bar therefore sits at one
        // sixth, with half the media buffered.
        override val state: VideoState
            get() = VideoState
                .from(AmaliaVideoConfig(), previewVideoPlayable)
                .copy(
                    progress = AmaliaProgress.Finite(
                        position = 25.seconds.inWholeMilliseconds,
                        duration = 2.minutes.plus(30.seconds).inWholeMilliseconds,
                        bufferedFraction = 0.5f,
                    ),
                )
        override fun isControllingPlayer(): Boolean =
            false
        // An empty flow completes at once without emitting, so collectors of events in previews
        // receive nothing.
        override val events: Flow<AmaliaVideoEvent>
            get() = emptyFlow()

        // Track and picker calls do nothing, so the preview state never shows a chosen track or an
        // open picker.
        override fun selectAdaptiveQuality() {}
        override fun selectTrack(track: AmaliaVideoTrack) {}
        override fun disableSubtitleTrack() {}

        override fun showQualityPicker(tracks: List<AmaliaVideoTrack.VideoTrack>) {}
        override fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack.SubtitleTrack>) {}
        override fun hideTrackPicker() {}

        override fun toggleInterface(autoHide: Boolean) {}

        override fun play() {}

        override fun pause() {}

        override fun stop() {}

        override fun seekForward() {}

        override fun seekBackward() {}

        override fun setVolume(volume: AmaliaPlayerVolume) {}

        override fun toggleVolume() {}

        override fun notifyPipMode(isInPipMode: Boolean) {}

        override fun togglePlay() {}

        override fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction) {}

        // fraction is ignored, so dragging the seek bar in a preview leaves the progress at 25 of
        // 150 seconds.
        override fun seek(fraction: Float) {}

        override fun seekFinished() {}
    }

/**
 * Serves as the default playable of VideoPreview and as the source of the controller state above,
 * so changes here show up in both.
 */
internal val previewVideoPlayable: AmaliaVideoPlayable
    get() = AmaliaVideoPlayable(
        mediaId = AmaliaVideoMediaId("mediaId"),
        aspectRatio = AmaliaAspectRatio.RATIO_16_9,
        authLevel = AmaliaVideoAuthLevel.SUBSCRIBED,
        playableContent = AmaliaVideoPlayableContent.Video("https://www.publisher.example"),
        playbackOptions = MCDPGVideoPlaybackOptions(),
        trackingParameters = AmaliaVideoTrackingParameters(
            null,
            playerSessionId = MCDPGVideoPlayerSessionId("sessionId"),
            startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
            playerPlaybackMode = AmaliaVideoPlayerPlaybackMode.EmbedInline,
        ),
    )

/**
 * Unselected item with a short placeholder title and an empty click handler, so tapping it in a
 * preview does nothing.
 */
internal val PreviewVideoTrackItem: VideoTrackItem
    get() = VideoTrackItem(
        title = AmaliaLoremIpsum.short,
        selected = false,
        onClick = {},
    )

/**
 * Uses plain strings for the aspect ratio, skin and auth level, unlike the typed values on the
 * playable, along with a default-constructed Image.
 */
internal val previewVideoProduction: AmaliaVideoProduction
    get() = AmaliaVideoProduction(
        id = "id",
        title = AmaliaLoremIpsum.short,
        origin = "origin",
        description = AmaliaLoremIpsum.short,
        aspectRatio = "16:9",
        playerSkin = "brand",
        authLevel = "free",
        shareUrl = "https://publisher.example/",
        image = Image(),
    )
