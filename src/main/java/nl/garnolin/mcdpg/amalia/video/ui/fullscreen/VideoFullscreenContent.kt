/*
 * Builds the fullscreen video screen: an Android player view with a Compose controls overlay on
 * top, both driven by one view model that Koin supplies for the player key. Every way out (back
 * press, fullscreen buttons, the picture-in-picture host, player events and the view's own
 * callback) goes through one local function that raises an exit flag before calling the caller's
 * callback. The lifecycle effect reads that flag and skips stopping playback while fullscreen is
 * being left. On each layout the player view's window bounds are measured and passed, with the
 * play state, to the picture-in-picture update effect.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import android.graphics.Rect
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContent
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoLifecycleEffect
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rootPlayerSemantics
import nl.garnolin.mcdpg.amalia.video.ui.common.util.viewModelKey
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureData
import nl.garnolin.mcdpg.amalia.video.ui.pip.PictureInPictureHost
import nl.garnolin.mcdpg.amalia.video.ui.pip.PictureInPictureUpdateEffect
import nl.garnolin.mcdpg.amalia.video.ui.pip.isInPipMode
import nl.garnolin.mcdpg.amalia.video.ui.pip.rememberAmaliaPictureInPictureState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is looked up through viewModelKey with the class and the player key, and
 * is built with the config and player key as parameters.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
internal fun VideoFullscreenContent(
  config: AmaliaVideoConfig,
  playable: AmaliaVideoPlayable,
  playerKey: MCDPGVideoPlayerKey,
  onExitFullscreen: () -> Unit,
  modifier: Modifier = Modifier,
  viewModel: VideoFullscreenViewModel = koinViewModel(
    key = viewModelKey(VideoFullscreenViewModel::class, playerKey),
    parameters = {
      parametersOf(
        config,
        playerKey,
      )
    },
    scope = AmaliaKoinScopeProvider.get(),
  ),
) {
  // This is remembered, so it survives recomposition, and nothing here ever resets it to false.
  val isExitingFullscreen = remember {
    mutableStateOf(false)
  }

  fun exitFullscreen() {
    // The flag is set before the callback, so a lifecycle callback that runs during the exit
    // already sees it as true.
    isExitingFullscreen.value = true
    onExitFullscreen()
  }

  // State to track the video's position and size
  val layoutParams = remember {
    mutableStateOf<Rect?>(null)
  }

  // Picture-in-picture state and whether PiP mode is currently active
  val pipState = rememberAmaliaPictureInPictureState()
  // Read during composition, so the view update and the overlay check below follow PiP changes on
  // recomposition.
  val isInPipMode = isInPipMode()

  // isPlaying is read when this is called, so PiP gets the play state of the moment the button is
  // pressed.
  fun enterPipMode() {
    pipState.enterPipMode(
      AmaliaPictureInPictureData(
        isPlaying = viewModel.state.isPlaying,
        playable = playable,
      ),
    )
  }

  // Handle back to exit fullscreen
  BackHandler(
    onBack = { exitFullscreen() },
  )

  // Exit fullscreen when the player is destroyed or the video completes
  LaunchedEffect(playerKey) {
    // Collection starts again whenever playerKey changes, and both a destroyed player and a
    // finished video close the screen.
    viewModel.events.collect { event ->
      if (event is AmaliaVideoEvent.PlayerDestroyed || event is AmaliaVideoEvent.VideoCompleted) {
        exitFullscreen()
      }
    }
  }

  // Stop video playback unless fullscreen is being exited
  VideoLifecycleEffect {
    // Playback is stopped only when this runs while the screen stays open; during an exit it is
    // left running.
    if (!isExitingFullscreen.value) {
      viewModel.stop()
    }
  }

  // Update PiP params when layout changes
  PictureInPictureUpdateEffect(
    isPlaying = viewModel.state.isPlaying,
    layoutParams = layoutParams.value,
    playable = playable,
    pipState = pipState,
  )

  // Forward picture-in-picture callbacks to the view model
  PictureInPictureHost(
    pipState,
    viewModel::play,
    viewModel::pause,
    viewModel::notifyPipMode,
    ::exitFullscreen,
  )

  // The actual video player view
  VideoContainer(
    modifier = modifier
      .clickable {
        // A tap anywhere on the container is passed to the view model's toggleInterface.
        viewModel.toggleInterface()
      }
      .fillMaxSize()
      .rootPlayerSemantics(viewModel.state.isControlsVisible),
  ) {
    // Keying on both values rebuilds the AndroidView when either one changes, so the factory runs
    // again and binds the new playable.
    key(playable, playerKey) {
      AndroidView(
        factory = { context ->
          VideoFullscreenView(context).apply {
            // The factory runs once for each view it creates, so binding and listener setup are
            // not repeated on recomposition.
            viewModel.bindView(playable, this) { exitFullscreen() }
            setFullscreen(true)
            setOnFullscreenListener {
              exitFullscreen()
            }
            setOnTogglePlayListener {
              viewModel.togglePlay()
            }
            setOnToggleVolumeListener {
              viewModel.toggleVolume()
            }
          }
        },
        update = { view ->
          view.updateState(isInPipMode = isInPipMode, state = viewModel.state)
        },
        modifier = Modifier
          .fillMaxSize()
          .onGloballyPositioned { coordinates ->
            layoutParams.value = Rect()
              .also {
                // roundOut widens the float bounds to whole pixels, so left 10.2 and right 99.6
                // become 10 and 100.
                coordinates.boundsInWindow()
                  .toAndroidRectF()
                  .roundOut(it)
              }
          },
      )
    }

    // In PiP only the video view is drawn and the controls overlay is left out.
    if (!isInPipMode) {
      VideoContent(
        viewModel.state,
        viewModel,
        onFullscreenClick = ::exitFullscreen,
        modifier = Modifier.fillMaxSize(),
        onPipClick = if (pipState.isPipEnabled) {
          ::enterPipMode
        } else {
          // When PiP is not enabled, null is passed instead of a handler.
          null
        },
      )
    }
  }
}
