/*
 * Shows an inline video player in Compose by hosting a VideoFrameView inside an AndroidView and
 * wiring its callbacks to a VideoFrameViewModel that is resolved from Koin per player key. The
 * view model's state drives the view's update block and decides which Compose layer sits on top of
 * it: a PiP placeholder or the playback controls. Fullscreen opens through a launcher, and its
 * result bumps a saveable counter that is part of the AndroidView's key, so the view is rebuilt
 * and rebound. When a PiP state is given, the frame's window bounds and playing flag are fed to
 * the PiP effect, and PiP actions are routed back into the view model.
 */
package nl.garnolin.mcdpg.amalia.video.ui.frame

import android.content.Context
import android.graphics.Rect
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.modifier.onWindowVisibilityChange
import nl.garnolin.mcdpg.amalia.common.compose.system.rememberAmaliaAccessibilityState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.util.platform.ext.activity
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContent
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoLifecycleEffect
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoPipOverlay
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rootPlayerSemantics
import nl.garnolin.mcdpg.amalia.video.ui.common.util.viewModelKey
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.VideoFullscreenArguments
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.rememberVideoFullscreenLauncher
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureData
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState
import nl.garnolin.mcdpg.amalia.video.ui.pip.PictureInPictureHost
import nl.garnolin.mcdpg.amalia.video.ui.pip.PictureInPictureUpdateEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is looked up with a key built from the class and playerKey, so frames
 * with different player keys get separate view models within the same owner, while the same key
 * returns the same instance.
 */
@Composable
internal fun VideoFrame(
    config: AmaliaVideoConfig,
    playable: AmaliaVideoPlayable,
    playerKey: MCDPGVideoPlayerKey,
    pipState: AmaliaPictureInPictureState?,
    listener: ((AmaliaVideoEvent) -> Unit)?,
    modifier: Modifier = Modifier,
    viewModel: VideoFrameViewModel = koinViewModel(
        key = viewModelKey(VideoFrameViewModel::class, playerKey),
        scope = AmaliaKoinScopeProvider.get(),
        parameters = {
            parametersOf(config, playerKey)
        }
    )
) {
    val context: Context = LocalContext.current
    // Bumped when returning from fullscreen so the player view is recreated
    var recreateViewKey by rememberSaveable { mutableIntStateOf(0) }
    // Set to true just before fullscreen is launched, so the first onStop after the launch only
    // clears the flag instead of stopping playback.
    var isEnteringFullscreen by remember { mutableStateOf(false) }
    // Holds the player's bounds in window coordinates. It stays null until the first layout pass
    // and is only used for the PiP update effect.
    var layoutParams: Rect? by remember { mutableStateOf(null) }
    // Lets the long-running collector below always call the latest listener, without restarting
    // the collection when the caller passes a new lambda.
    val currentListener by rememberUpdatedState(newValue = listener)
    val isA11yEnabled = rememberAmaliaAccessibilityState()

    val launcher = rememberVideoFullscreenLauncher(
        playerKey = playerKey,
        onResult = {
            recreateViewKey++
        }
    )

    // The collection restarts only when playerKey changes. While the listener is null, events are
    // still collected but dropped.
    LaunchedEffect(key1 = playerKey) {
        viewModel.events
            .collect {
                currentListener?.invoke(it)
            }
    }

    VideoLifecycleEffect(
        onStop = {
            when (isEnteringFullscreen) {
                true -> isEnteringFullscreen = false
                false -> viewModel.stop()
            }
        }
    )

    // PiP updates and callbacks are composed only when a pipState is supplied. Without one,
    // onPipClick below is also null.
    if (pipState != null) {
        PictureInPictureUpdateEffect(
            isPlaying = viewModel.state.isPlaying,
            layoutParams = layoutParams,
            playable = playable,
            pipState = pipState,
        )
        PictureInPictureHost(
            pipState = pipState,
            onPlay = { viewModel.play() },
            onPause = { viewModel.pause() },
            onPipModeChanged = { enabled ->
                viewModel.notifyPipMode(enabled)
            },
            onCloseActivity = {
                context.activity()?.finish()
            }
        )
    }

    VideoContainer(
        modifier = modifier
            .clickable(enabled = config.interfaceEnabled) {
                Log.d("VideoFrame", "Toggling interface")
                viewModel.toggleInterface(!isA11yEnabled)
            }
            .rootPlayerSemantics(isControlsVisible = viewModel.state.isControlsVisible)
    ) {
        // A change to playable, playerKey or recreateViewKey throws the AndroidView away and runs
        // its factory again, which binds a fresh view to the view model. The update block alone
        // never rebinds.
        key(
            playable,
            playerKey,
            recreateViewKey,
        ) {
            // The factory runs once per key, and its listeners capture the config, playable and
            // launcher from that composition. The update block runs on every recomposition that
            // reads the view model state.
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned {
                        // roundOut widens fractional bounds to the enclosing integer rect, so left
                        // 10.4 and right 99.6 become 10 and 100.
                        layoutParams = Rect().apply { it.boundsInWindow().toAndroidRectF().roundOut(this) }
                    }
                    .onWindowVisibilityChange(
                        onExit = { viewModel.stop() }
                    ),
                factory = { ctx ->
                    VideoFrameView(ctx).apply {
                        // Binding comes first, so the view model holds this view before any
                        // listener on it can fire.
                        viewModel.bindView(playable = playable, view = this)
                        setFullscreen(isFullscreen = false)
                        setOnFullscreenListener {
                            isEnteringFullscreen = true
                            viewModel.notifyInteraction(AmaliaVideoPlayerInteraction.ClickToFullscreen)
                            launcher.launch(
                                VideoFullscreenArguments(
                                    config = config,
                                    playable = playable,
                                    playerKey = playerKey
                                )
                            )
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
                    view.updateState(
                        viewModel.state.isInPipMode,
                        viewModel.state
                    )
                }
            )
        }
        // The two branches never show together. The overlay appears only in PiP mode while this
        // frame is not controlling the player, and the controls appear only outside PiP while it
        // is. In PiP while controlling, or outside PiP while not controlling, neither is shown.
        if (viewModel.state.isInPipMode && !viewModel.isControllingPlayer()) {
            VideoPipOverlay(
                modifier = Modifier
                    .fillMaxSize()
            )
        }
        if (!viewModel.state.isInPipMode && viewModel.isControllingPlayer()) {
            VideoContent(
                state = viewModel.state,
                controller = viewModel,
                modifier = Modifier
                    .fillMaxSize(),
                onFullscreenClick = {
                    isEnteringFullscreen = true
                    viewModel.notifyInteraction(AmaliaVideoPlayerInteraction.ClickToFullscreen)
                    launcher.launch(
                        VideoFullscreenArguments(
                            config = config,
                            playable = playable,
                            playerKey = playerKey
                        )
                    )
                },
                onPipClick = if (pipState?.isPipEnabled == true) {
                    {
                        // The playing flag is captured at the moment of the click, not tracked
                        // afterwards.
                        pipState.enterPipMode(
                            data =
                                AmaliaPictureInPictureData(
                                    isPlaying = viewModel.state.isPlaying,
                                    playable = playable,
                                ),
                        )
                    }
                } else {
                    // Null is passed instead of a no-op lambda when pipState is missing or PiP is
                    // disabled.
                    null
                },
            )
        }
    }
}
