/*
 * Shows the miniplayer bar only while a view state is present, and animates the bar in and out. It
 * unpacks that state's fields into MiniplayerContent together with the four click callbacks. A
 * preview function wraps it in a themed root using mock data.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.animation.NullableAnimatedVisibility
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState

/**
 * A null viewState hides the bar. fillMaxWidth is appended to the caller's modifier, so the
 * content spans the available width.
 */
@Composable
fun Miniplayer(
    viewState: MiniplayerViewState?,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onContainerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
  // Slides in and out over half of its own height while fading
  NullableAnimatedVisibility(
      viewState,
      exit = slideOutVertically { it / 2 } + fadeOut(),
      enter = slideInVertically { it / 2 } + fadeIn(),
  ) { value: MiniplayerViewState ->
    MiniplayerContent(
        value.speed,
        value.isSpeedActive,
        value.progress,
        value.title,
        value.isPlaying,
        value.isLoading,
        value.image,
        onPlayPauseClick,
        onCloseClick,
        onSpeedClick,
        onContainerClick,
        modifier.fillMaxWidth(),
    )
  }
}

/**
 * Renders the miniplayer with mock state and no-op callbacks inside the given theme, for
 * previewing.
 */
@Composable
fun PreviewMiniplayer(theme: MCDPGMiniplayerThemeData) {
  PreviewRoot(theme) {
    Column {
      // The modifier is left at its default.
      Miniplayer(
          MiniplayerMockData.viewState,
          {},
          {},
          {},
          {},
      )
    }
  }
}
