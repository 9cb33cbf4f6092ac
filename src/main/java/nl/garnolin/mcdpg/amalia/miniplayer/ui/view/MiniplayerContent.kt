/*
 * Draws the miniplayer card: a blurred, darkened cover image clipped to the theme's rounded shape,
 * holding the playback controls and, for finite progress, a thin progress bar. Tapping the card
 * calls the container callback. The semantics block replaces what the children expose with one
 * node whose description, state text and three custom actions come from the private helpers, built
 * from the same title, speed and isPlaying values the controls get. The helpers are composable
 * because each resolves text through provideString. The preview function renders the content with
 * fixed sample values inside a given theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls.MiniplayerControls

@Suppress("CognitiveComplexMethod")
@Composable
internal fun MiniplayerContent(
    speed: String,
    isSpeedActive: Boolean,
    progress: MiniplayerProgress,
    title: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalMiniplayerTheme.current
    val openAudioPlayerLabel = provideString(StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer)
    val contentDesc = getContentDescription(title)
    val stateText = getStateText(isPlaying, speed)
    // The action list is rebuilt on every recomposition, so the toggle label and its callbacks
    // always match the current isPlaying value.
    val accessibilityActions = getAccessibilityActions(
        isPlaying = isPlaying,
        onPlayPauseClick = onPlayPauseClick,
        onCloseClick = onCloseClick,
        onSpeedClick = onSpeedClick,
    )

    // The clip comes before the background, so the background is painted inside the rounded
    // corners rather than as a full rectangle.
    BlurredImage(
        imageUrl = image,
        modifier = modifier
            .testTag("Miniplayer")
            .clip(RoundedCornerShape(theme.dimens.playerCornerRadius))
            .background(theme.colors.playerBackground)
            .clickable(onClickLabel = openAudioPlayerLabel) { onContainerClicked() }
            .clearAndSetSemantics {
                stateDescription = stateText
                contentDescription = contentDesc
                customActions = accessibilityActions
            },
        blurRadius = 8f,
        blurSampling = 40f,
        fadeColor = Color.Black.copy(alpha = 0.5f),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(7.dp))
            MiniplayerControls(
                speed = speed,
                isSpeedActive = isSpeedActive,
                progress = progress,
                title = title,
                isPlaying = isPlaying,
                isLoading = isLoading,
                image = image,
                onPlayPauseClick = onPlayPauseClick,
                onCloseClick = onCloseClick,
                onSpeedClick = onSpeedClick,
            )
            Box(
                modifier = Modifier.height(2.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Infinite progress draws nothing, but the 2dp Box still takes its height, so the
                // card keeps the same layout whichever progress kind is shown.
                when (progress) {
                    is MiniplayerProgress.Infinite -> {
                    }

                    is MiniplayerProgress.Finite -> {
                        // The bar is inset by 10dp on each side; the preview's fraction of 50f /
                        // 150f, about 0.333, fills a third of the track.
                        MiniplayerProgressBar(
                            progressFraction = progress.fraction,
                            indicatorColor = theme.colors.progressIndicator,
                            trackColor = theme.colors.progressTrack,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp),
                        )
                    }
                }
            }
            Spacer(Modifier.height(5.dp))
        }
    }
}

@Composable
private fun getContentDescription(title: String): String =
    provideString(StringKey.Media.Audio.Miniplayer(title))

/**
 * This describes the current state (Playing or Paused), unlike getToggleActionText, which names
 * the action a tap would take.
 */
@Composable
private fun getPlaybackStateText(isPlaying: Boolean): String {
    return provideString(
        if (isPlaying) {
            StringKey.Common.ContentDescription.MediaState.Playing
        } else {
            StringKey.Common.ContentDescription.MediaState.Paused
        },
    )
}

/**
 * The result is the state text, then a period and a space, then the speed text; for speed "x1,0"
 * while playing, that is the Playing string, ". ", and the Speed string built from "x1,0".
 */
@Composable
private fun getStateText(isPlaying: Boolean, speed: String): String =
    getPlaybackStateText(isPlaying) + ". " +
        provideString(StringKey.Common.ContentDescription.Speed(speed))

@Composable
internal fun PreviewMiniplayerContent(
    theme: MCDPGMiniplayerThemeData,
) {
    PreviewRoot(
        theme,
    ) {
        // The long title shows how the card handles text that may span several lines.
        MiniplayerContent(
            speed = "x1,0",
            isSpeedActive = true,
            progress = MiniplayerProgress.Finite(50f / 150f),
            title = "This is the title of the article which can span multiple lines and has a very long length",
            isPlaying = true,
            isLoading = false,
            image = "",
            onPlayPauseClick = {},
            onCloseClick = {},
            onSpeedClick = {},
            onContainerClicked = {},
        )
    }
}

@Composable
private fun getAccessibilityActions(
    isPlaying: Boolean,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
): List<CustomAccessibilityAction> {
    val changeSpeedText = getChangeSpeedActionText()
    val toggleText = getToggleActionText(isPlaying)
    val stopText = getStopActionText()

    // The list order sets the order in which accessibility services offer the actions: change
    // speed, play/pause, then stop.
    return listOf(
        CustomAccessibilityAction(changeSpeedText) {
            onSpeedClick()
            // Returning true reports the action as handled; the same holds for the other two
            // actions.
            true
        },
        CustomAccessibilityAction(toggleText) {
            onPlayPauseClick()
            true
        },
        CustomAccessibilityAction(stopText) {
            onCloseClick()
            true
        },
    )
}

@Composable
private fun getChangeSpeedActionText(): String {
    return provideString(StringKey.Common.ContentDescription.MediaAction.ChangeSpeed)
}

@Composable
private fun getStopActionText(): String {
    return provideString(StringKey.Common.ContentDescription.MediaAction.Stop)
}

/**
 * The label names what activating the action will do, so it is Pause while playing and Play while
 * paused, the opposite of the state text.
 */
@Composable
private fun getToggleActionText(isPlaying: Boolean): String {
    return provideString(
        if (isPlaying) {
            StringKey.Common.ContentDescription.MediaAction.Pause
        } else {
            StringKey.Common.ContentDescription.MediaAction.Play
        },
    )
}
