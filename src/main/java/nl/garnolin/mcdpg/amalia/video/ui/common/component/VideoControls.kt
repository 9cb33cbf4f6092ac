/*
 * Draws the playback control overlay for a video player and picks one of two layouts from the skin
 * found in the composition. VideoControls reads the color and skin locals, paints the overlay
 * background and passes the same controller and fullscreen callback to the brand or Ziggo layout;
 * any other skin gets only the empty tinted box. Both layouts read what they show from
 * controller.state on each recomposition and send user actions back through controller methods
 * such as togglePlay and toggleVolume, so these functions keep no state of their own. Only the
 * brand layout offers picture-in-picture, quality, subtitle and seek buttons.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSkinType
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoPlayable
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.LocalVideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.ui.common.util.isFullscreen
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

/**
 * Stacks four layers in one Box: an action row at the top end, a centered transport row, a seek
 * bar near the bottom edge and a bottom row with time info and toggles. Children declared later
 * draw over earlier ones where they overlap.
 */
@Composable
private fun VideoBrandControls(
    controller: VideoController,
    playerSkin: VideoPlayerSkin.BrandSkin,
    onFullscreenClick: () -> Unit,
    onPipClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.align(Alignment.TopEnd),
        ) {
            // The quality button appears only when video tracks exist, and the lambda reads
            // videoTracks again at click time, so the picker gets the list current when tapped
            // rather than when drawn.
            if (controller.state.videoTracks.isNotEmpty()) {
                VideoIconButton(
                    painter = painterResource(R.drawable.mcdpg_ic_quality),
                    onClick = {
                        controller.showQualityPicker(controller.state.videoTracks)
                    },
                    contentDescription = provideString(StringKey.Common.ContentDescription.Settings)
                )
            }
            // The PiP button is shown only when the caller passes a callback; VideoControls
            // defaults onPipClick to null, so the host must opt in.
            if (onPipClick != null) {
                VideoIconButton(
                    painter = painterResource(R.drawable.mcdpg_ic_pip_enter),
                    onClick = onPipClick,
                    contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.PipMode)
                )
            }
        }
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Seek buttons are hidden for live streams, leaving the play button alone in the
            // centered row; the same check guards both sides so the row stays symmetric.
            if (!controller.state.isLive) {
                VideoSeekBackwardButton(controller)
            }
            VideoPlayButton(
                state = controller.state.playState,
                // Exposes play toggling as an accessibility click action
                modifier = Modifier.semantics {
                    // Returning true tells the accessibility service that the action was handled.
                    onClick {
                        controller.togglePlay()
                        true
                    }
                },
                onClick = { controller.togglePlay() },
            )
            if (!controller.state.isLive) {
                VideoSeekForwardButton(controller)
            }
        }
        // The seek bar exists only while progress is non-null. Its 32.dp bottom padding lifts it
        // above the bottom row, which shares the BottomCenter alignment and would otherwise sit on
        // top of it.
        controller.state.progress?.let {
            VideoSeekBar(
                controller = controller,
                playerSkin = playerSkin,
                progress = it,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 32.dp,
                    ),
            )
        }
        // SpaceBetween pushes the info group to the start and the toggle group to the end,
        // whatever the width of either.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.padding(start = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // These two checks are independent, so a live stream that also reports progress
                // shows both the live indicator and the time text.
                if (controller.state.isLive) {
                    VideoLiveIndicator()
                }
                controller.state.progress?.let {
                    VideoProgress(
                        duration = it.duration,
                        position = it.position,
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icon and description follow isSubtitlesEnabled, but a tap always opens the
                // subtitles picker with the current track list instead of switching subtitles
                // directly.
                if (controller.state.subtitleTracks.isNotEmpty()) {
                    VideoIconButton(
                        painter = if (controller.state.isSubtitlesEnabled) {
                            painterResource(R.drawable.mcdpg_ic_subtitles_on)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_subtitles_off)
                        },
                        onClick = { controller.showSubtitlesPicker(controller.state.subtitleTracks) },
                        contentDescription = if (controller.state.isSubtitlesEnabled) {
                            provideString(StringKey.Common.ContentDescription.MediaAction.SubtitlesOn)
                        } else {
                            provideString(StringKey.Common.ContentDescription.MediaAction.SubtitlesOff)
                        },
                    )
                }
                // The volume button is always present; both the icon and the spoken description
                // swap on isMuted, so they stay in step.
                VideoIconButton(
                    painter = if (controller.state.isMuted) {
                        painterResource(R.drawable.mcdpg_ic_volume_off)
                    } else {
                        painterResource(R.drawable.mcdpg_ic_volume_on)
                    },
                    onClick = { controller.toggleVolume() },
                    contentDescription = if (controller.state.isMuted) {
                        provideString(StringKey.Common.ContentDescription.MediaAction.VolumeOff)
                    } else {
                        provideString(StringKey.Common.ContentDescription.MediaAction.VolumeOn)
                    },
                )
                // Shown only when the controller state allows fullscreen. isFullscreen() is called
                // separately for the icon and the description, and the switch itself goes to the
                // caller's onFullscreenClick, not to the controller.
                if (controller.state.isFullscreenEnabled) {
                    VideoIconButton(
                        painter = if (isFullscreen()) {
                            painterResource(R.drawable.mcdpg_ic_fullscreen_exit)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_fullscreen_enter)
                        },
                        onClick = { onFullscreenClick() },
                        contentDescription = if (isFullscreen()) {
                            provideString(StringKey.Common.ContentDescription.MediaAction.FullscreenExit)
                        } else {
                            provideString(StringKey.Common.ContentDescription.MediaAction.FullscreenEnter)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Public entry point: callers pass the controller and a fullscreen handler, and optionally a PiP
 * handler that only the brand skin uses.
 */
@Composable
fun VideoControls(
    controller: VideoController,
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier,
    onPipClick: (() -> Unit)? = null,
) {
    // Both values come from composition locals, so a provider higher in the tree decides the
    // overlay color and which layout below is drawn.
    val colors = LocalVideoColors.current
    val skin = LocalVideoPlayerSkin.current
    Box(
        modifier = modifier
            .background(colors.overlay)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each layout gets fillMaxSize so it covers the padded, tinted Box. Only the brand branch
        // receives onPipClick, so a PiP handler has no effect under the Ziggo skin.
        when (skin) {
            is VideoPlayerSkin.BrandSkin -> VideoBrandControls(
                controller = controller,
                playerSkin = skin,
                onFullscreenClick = onFullscreenClick,
                onPipClick = onPipClick,
                modifier = Modifier.fillMaxSize(),
            )
            is VideoPlayerSkin.ZiggoSkin -> VideoZiggoControls(
                controller = controller,
                playerSkin = skin,
                onFullscreenClick = onFullscreenClick,
                modifier = Modifier.fillMaxSize(),
            )
            else -> Unit
        }
    }
}

/**
 * A simpler layout with a centered play button and a fixed bottom strip; it has no seek buttons,
 * quality picker, subtitles or live indicator.
 */
@Composable
fun VideoZiggoControls(
    controller: VideoController,
    playerSkin: VideoPlayerSkin.ZiggoSkin,
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Unlike the brand layout, the play button here gets no extra semantics click action and
        // no seek buttons beside it.
        VideoPlayButton(
            state = controller.state.playState,
            modifier = Modifier.align(Alignment.Center),
            onClick = { controller.togglePlay() },
        )
        // The 80.dp strip holds the seek bar at its top and the control row at its bottom, so the
        // two are separated by the strip height rather than by padding as in the brand layout.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(80.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // With null progress, the strip keeps its 80.dp height but shows only the control row.
            controller.state.progress?.let {
                VideoSeekBar(
                    controller = controller,
                    playerSkin = playerSkin,
                    progress = it,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Volume and elapsed time sit together at the start with 8.dp between them, and
                // fullscreen is pushed to the far end by SpaceBetween.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    VideoIconButton(
                        painter = if (controller.state.isMuted) {
                            painterResource(R.drawable.mcdpg_ic_ziggo_volume_off)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_ziggo_volume_on)
                        },
                        onClick = { controller.toggleVolume() },
                        contentDescription = if (controller.state.isMuted) {
                            provideString(StringKey.Common.ContentDescription.MediaAction.VolumeOff)
                        } else {
                            provideString(StringKey.Common.ContentDescription.MediaAction.VolumeOn)
                        },
                    )
                    controller.state.progress?.let {
                        VideoProgress(
                            duration = it.duration,
                            position = it.position,
                        )
                    }
                }
                // Uses the same fullscreen rule as the brand layout, with Ziggo-specific icons but
                // shared description strings.
                if (controller.state.isFullscreenEnabled) {
                    VideoIconButton(
                        painter = if (isFullscreen()) {
                            painterResource(R.drawable.mcdpg_ic_ziggo_fullscreen_exit)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_ziggo_fullscreen_enter)
                        },
                        onClick = { onFullscreenClick() },
                        contentDescription = if (isFullscreen()) {
                            provideString(StringKey.Common.ContentDescription.MediaAction.FullscreenExit)
                        } else {
                            provideString(StringKey.Common.ContentDescription.MediaAction.FullscreenEnter)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Renders VideoControls inside VideoPreview with a copy of previewVideoPlayable whose skinType is
 * replaced by the argument. The fullscreen handler is a no-op and onPipClick stays null, so no PiP
 * button appears.
 */
@Composable
fun PreviewVideoPlayerControls(
    skinType: AmaliaVideoSkinType,
) = VideoPreview(previewVideoPlayable.copy(skinType = skinType)) {
    VideoControls(controller = previewVideoController, onFullscreenClick = {})
}
