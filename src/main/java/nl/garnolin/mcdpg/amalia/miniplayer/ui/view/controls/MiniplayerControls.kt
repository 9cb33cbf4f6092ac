/*
 * Lays out the miniplayer's single control row: cover art, then a title that takes the leftover
 * width, then the speed, play/pause and close buttons, all styled from the current miniplayer
 * theme. Callers pass in all state and the three click callbacks. The row keeps no state of its
 * own and only forwards each click to its callback. The kind of progress decides which icon fills
 * the pause slot. A preview renders the row with fixed sample values inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

@Composable
internal fun MiniplayerControls(
    speed: String,
    isSpeedActive: Boolean,
    progress: MiniplayerProgress,
    title: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image : String,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit
) {

    // Colors, icons and the speed font weight used below all come from this one theme lookup, so
    // every child follows the same theme.
    val theme = LocalMiniplayerTheme.current

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.size(10.dp))
        MiniplayerCoverArt(image)
        Spacer(Modifier.size(10.dp))

        // weight(1f) gives the title only the width left after the 10dp spacers, the cover art and
        // the three 50dp buttons, so a long title wraps to two lines and then ellipsizes instead
        // of pushing the buttons out of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = theme.colors.mediaItemTitle,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.2.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Spacer(Modifier.size(10.dp))

        // Sharing one modifier gives all three buttons the same 50dp square, and so the same touch
        // area.
        val buttonModifier = Modifier.size(50.dp)

        MiniplayerSpeedButton(
            isActive = isSpeedActive,
            speed = speed,
            onSpeedClick = onSpeedClick,
            foregroundColor = theme.colors.icons,
            fontWeight = theme.typography.speedFontWeight,
            modifier = buttonModifier
        )

        // Finite progress shows the pause icon, while Infinite progress shows stop in the same
        // slot; because this when is used as a value it must cover every MiniplayerProgress case,
        // so a new case has to be added here.
        val pauseIcon = when (progress) {
            is MiniplayerProgress.Finite -> theme.icons.pause
            MiniplayerProgress.Infinite -> theme.icons.stop
        }

        MiniplayerPlayPauseButton(
            isPlaying = isPlaying,
            isLoading = isLoading,
            iconColor = theme.colors.icons,
            playIcon = theme.icons.play,
            pauseIcon = pauseIcon,
            onPlayPauseClicked = onPlayPauseClick,
            modifier = buttonModifier
        )

        MiniplayerCloseButton(
            color = theme.colors.icons,
            icon = theme.icons.close,
            onCloseClicked = onCloseClick,
            modifier = buttonModifier
        )
    }
}

@Composable
fun PreviewMiniplayerControls(theme: MCDPGMiniplayerThemeData) {
    // PreviewRoot supplies the given theme so the theme lookup resolves; Infinite progress means
    // the stop icon is the one passed as pauseIcon.
    PreviewRoot(theme) {
        Row {
            MiniplayerControls(
                speed = "1",
                isSpeedActive = false,
                progress = MiniplayerProgress.Infinite,
                title = "Title",
                isPlaying = false,
                isLoading = false,
                image = "",
                onPlayPauseClick = { },
                onCloseClick = { },
                onSpeedClick = { }
            )
        }
    }
}
