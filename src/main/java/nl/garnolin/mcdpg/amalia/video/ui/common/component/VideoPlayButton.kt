/*
 * Builds the video player's play/pause button by turning the current player skin into icons,
 * corner radii and a size for the shared AmaliaPlayButton. Each skin property comes from its own
 * when over the two skin types, and the colors come straight from the skin. The button is enabled
 * only when a click handler is passed.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonDefaults
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonRadii
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.LocalVideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkin

@Composable
internal fun VideoPlayButton(
    state: AmaliaPlayButtonState,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    val skin = LocalVideoPlayerSkin.current

    // Adding a new skin type means adding a branch here and in the radii and width choices below.
    val icons =
        when (skin) {
            is VideoPlayerSkin.BrandSkin -> AmaliaPlayButtonDefaults.icons(
                pause = R.drawable.mcdpg_ic_pause,
                play = R.drawable.mcdpg_ic_play,
            )
            is VideoPlayerSkin.ZiggoSkin -> {
                AmaliaPlayButtonDefaults.icons(
                    pause = R.drawable.mcdpg_ic_ziggo_pause_orange,
                    play = R.drawable.mcdpg_ic_ziggo_play_orange,
                )
            }
        }

    val radii =
        when (skin) {
            is VideoPlayerSkin.BrandSkin -> AmaliaPlayButtonRadii(CornerSize(100))
            is VideoPlayerSkin.ZiggoSkin -> AmaliaPlayButtonRadii(CornerSize(6.dp))
        }

    // Used for both width and height by size(), so the button is always square: 50dp for the brand
    // skin and 65dp for Ziggo.
    val buttonWidth =
        when (skin) {
            is VideoPlayerSkin.BrandSkin -> 50.dp
            is VideoPlayerSkin.ZiggoSkin -> 65.dp
        }

    // The same stroke width is used for both skins.
    val stroke = 6.dp

    // With a null onClick the button is disabled, and the wrapping lambda safely does nothing.
    AmaliaPlayButton(
        state = state,
        modifier = modifier.size(buttonWidth),
        enabled = onClick != null,
        onClick = { onClick?.invoke() },
        colors = AmaliaPlayButtonDefaults.colors(skin.playButtonColor, skin.playButtonIconColor),
        icons = icons,
        radii = radii,
        strokeWidth = stroke,
    )
}

@Preview
@Composable
internal fun PreviewVideoPlayButton() {
    VideoPreview {
        // No onClick is given, so the preview shows the idle button in its disabled state.
        VideoPlayButton(AmaliaPlayButtonState.Idle)
    }
}
