/*
 * Renders the miniplayer's round play/pause control and a preview of its states. While loading, a
 * spinner takes the place of the icons and taps are ignored. Otherwise both icons are composed on
 * top of each other in one centred Box, and each fades in or out as isPlaying changes, so a state
 * change cross-fades between them. The preview builds a theme from the current context and shows
 * the loading, playing and paused cases.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.MiniplayerPreviewThemeFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

/**
 * isLoading takes precedence over isPlaying. With isPlaying true the pause icon shows, otherwise
 * the play icon. The caller holds the state, and a tap only reports through onPlayPauseClicked.
 */
@Composable
fun MiniplayerPlayPauseButton(
  isPlaying: Boolean,
  isLoading: Boolean,
  iconColor: Color,
  @DrawableRes playIcon: Int,
  @DrawableRes pauseIcon: Int,
  onPlayPauseClicked: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // clip comes before clickable so the ripple is drawn inside the circle. Disabling the click
  // while loading means taps on the spinner do nothing.
  Box(
    contentAlignment = Alignment.Center,
    modifier = modifier
        .clip(CircleShape)
        .clickable(
          enabled = !isLoading,
          onClick = { onPlayPauseClicked() },
        ),
  ) {
    // Both icons stay in composition so that one can run its fade-out while the other fades in.
    if (!isLoading) {
      AnimatedIcon(
        isVisible = !isPlaying,
        iconColor = iconColor,
        res = playIcon,
        contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Play),
      )
      AnimatedIcon(
        isVisible = isPlaying,
        iconColor = iconColor,
        res = pauseIcon,
        contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Pause),
      )
    } else {
      // The spinner is 24dp and the icons are 28dp, so the visible size changes a little when
      // loading starts or ends.
      CircularProgressIndicator(
        color = iconColor,
        strokeWidth = 2.dp,
        modifier = Modifier.size(24.dp),
      )
    }
  }
}

@Composable
private fun AnimatedIcon(isVisible: Boolean, iconColor: Color, @DrawableRes res: Int, contentDescription: String) {
  AnimatedVisibility(
    visible = isVisible,
    enter = fadeIn(),
    exit = fadeOut(),
  ) {
    val painter = painterResource(id = res)
    // The tint replaces the drawable's own colours with iconColor.
    val colorFilter = ColorFilter.tint(iconColor)

    Image(
      painter = painter,
      contentDescription = contentDescription,
      modifier = Modifier
          .size(28.dp),
      colorFilter = colorFilter,
    )
  }
}

@Composable
fun PreviewMiniplayerPlayPauseButton(
  theme: MCDPGMiniplayerThemeData,
) {
  // The preview theme needs a Context, so it is taken from LocalContext.
  val miniplayerTheme = MiniplayerPreviewThemeFactory.createMiniplayerTheme(LocalContext.current, theme)

  PreviewRoot(theme = theme) {
    // The with block brings the theme's colors and icons into scope for the calls below.
    with(miniplayerTheme) {
      Box(
        modifier = Modifier
            .background(Color.Black),
      ) {
        Column {
          MiniplayerPlayPauseButton(
            isPlaying = true,
            isLoading = true,
            iconColor = colors.icons,
            playIcon = icons.play,
            pauseIcon = icons.pause,
            onPlayPauseClicked = {},
          )

          MiniplayerPlayPauseButton(
            isPlaying = true,
            isLoading = false,
            iconColor = colors.icons,
            playIcon = icons.play,
            pauseIcon = icons.pause,
            onPlayPauseClicked = {},
          )

          // The stop drawable is passed in the pause slot, so while playing this button shows a
          // stop icon.
          MiniplayerPlayPauseButton(
            isPlaying = true,
            isLoading = false,
            iconColor = colors.icons,
            playIcon = icons.play,
            pauseIcon = icons.stop,
            onPlayPauseClicked = {},
          )

          MiniplayerPlayPauseButton(
            isPlaying = false,
            isLoading = false,
            iconColor = colors.icons,
            playIcon = icons.play,
            pauseIcon = icons.pause,
            onPlayPauseClicked = {},
          )
        }
      }
    }
  }
}
