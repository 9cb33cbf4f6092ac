/*
 * Wraps one ExoPlayer and its IMA ads loader for a single video playable. Player, ad and progress
 * events become state-machine actions, and each resulting state is replayed through a shared flow
 * and also passed to a tracking reducer. The constructor wires everything in a fixed order: state
 * listeners, ads loader, the ExoPlayer built around that loader, view and track managers, the
 * player listener, media setup, then autoplay gated by the permission handler. Public controls act
 * on ExoPlayer first, then report the matching action to the state machine and tracking reducer.
 * destroy tears down every collaborator and finally hands the player to onRelease.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.exoplayer.ima.ImaAdsLoader

import android.content.Context

import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.isPaused
import nl.garnolin.mcdpg.amalia.player.video.ext.isPlaying
import nl.garnolin.mcdpg.amalia.player.video.ext.repeatMode
import nl.garnolin.mcdpg.amalia.player.video.ext.videoScalingMode
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTracks
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.permission.AmaliaVideoPlaybackPermissionHandler
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.logDebug

internal class DefaultVideoPlayer(
    override val playerKey: UUID,
    override val playable: AmaliaVideoPlayable,
    private val progressTicker: VideoPlayerProgressTicker,
    private val playbackCoordinator: AmaliaPlayerPlaybackCoordinator,
    private val permissionHandler: AmaliaVideoPlaybackPermissionHandler,
    private val onPlay: (DefaultVideoPlayer) -> Unit,
    private val onRelease: (DefaultVideoPlayer) -> Unit,
    context: Context,
    adsLoaderFactory: VideoPlayerAdsLoaderFactory,
    exoPlayerFactory: VideoExoPlayerFactory,
    mainDispatcher: CoroutineDispatcher,
    mediaItemMapper: VideoMediaItemMapper,
    stateMachineFactory: VideoPlayerStateMachine.Factory,
    trackManagerFactory: VideoPlayerTrackManager.Factory,
    trackingReducerFactory: VideoPlayerTrackingReducer.Factory,
    viewProvider: AmaliaVideoViewProvider,
) : AmaliaVideoPlayer {
    /**
     * replay = 1 keeps the latest state, so the state getter can read replayCache.last() and new
     * collectors receive the current state at once.
     */
    override val stateFlow: MutableSharedFlow<AmaliaVideoPlayerState> =
        MutableSharedFlow(
            replay = 1,
            onBufferOverflow = BufferOverflow.SUSPEND,
        )

    val stateMachine = stateMachineFactory.create(playable = playable)

    /**
     * The UUID in string form keys this player's coordinator listener, its notifyPlay calls and
     * its removal in destroy.
     */
    private val playbackKey: String = playerKey.toString()
    private val trackingReducer = trackingReducerFactory.create(player = this, playable = playable)
    private val exoPlayer: ExoPlayer
    private val coroutineScope = CoroutineScope(mainDispatcher)
    private val adsLoader: ImaAdsLoader
    private val viewManager: VideoPlayerViewManager
    private val trackManager: VideoPlayerTrackManager
    private var progressTickerJob: Job? = null
    override var isInPipMode: Boolean = false
        private set
    private var permissionJob: Job? = null

    /**
     * This is read from the handler on every access, so play and the init autoplay see the
     * permission as it stands at that moment.
     */
    private val playbackAllowed: Boolean get() = permissionHandler.isPermitted

    init {
        // Seeding a default state before any listener is attached means replayCache is never
        // empty, so the state getter cannot hit an empty cache.
        stateFlow.tryEmit(value = AmaliaVideoPlayerState.default(playable = playable))

        // The coordinator can pause this player through the listener registered under its key.
        playbackCoordinator.setListener(
            playerKey = playbackKey,
            listener = { pause() },
        )

        // Every state the machine produces is pushed into stateFlow; the Boolean returned by
        // tryEmit is ignored.
        stateMachine.addStateListener(listener = stateFlow::tryEmit)

        stateMachine.addStateListener(listener = trackingReducer)

        // A single listener object handles both ad errors and ad events, and both feed the same
        // state machine.
        val adListener =
            VideoPlayerAdListener(
                onAction = stateMachine::onAction,
            )

        adsLoader =
            adsLoaderFactory.create(
                errorListener = adListener,
                eventListener = adListener,
            )

        // The ads loader must exist before the ExoPlayer, because the factory builds the player
        // around it.
        exoPlayer =
            exoPlayerFactory.create(
                context = context,
                adsLoader = adsLoader,
                adViewProvider = viewProvider,
            )

        viewManager =
            VideoPlayerViewManager(
                viewProvider = viewProvider,
            )

        trackManager =
            trackManagerFactory.create(
                exoPlayer = exoPlayer,
            )

        // The loader is linked back to the player only once the player exists, before prepare and
        // any playback.
        adsLoader.setPlayer(exoPlayer)

        // A player error destroys this whole player, which also fires onRelease.
        val exoPlayerListener =
            VideoPlayerListener(
                player = exoPlayer,
                onAction = stateMachine::onAction,
                onPlayerError = { destroy() },
                onPlayerLooped = trackingReducer::onLoop,
                onVideoSizeChanged = viewProvider::updateVideoSize,
            )

        exoPlayer.addListener(exoPlayerListener)

        val mediaItem = mediaItemMapper.map(playable = playable)

        // Scaling, repeat mode, media item and surface are all set before prepare, so the first
        // preparation already uses them.
        exoPlayer.setVideoScalingMode(playable.videoScalingMode)
        exoPlayer.setRepeatMode(playable.repeatMode)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.setVideoSurfaceView(viewProvider.surfaceView)
        exoPlayer.prepare()

        val muteEnabled = playable.playbackOptions.autoMute
        // autoMute is nullable, and only an explicit true mutes. setVolume also reports the change
        // to the state machine and the tracking reducer.
        if (muteEnabled == true) {
            setVolume(volume = AmaliaPlayerVolume.OFF)
        }

        // The tracking reducer gets onInit before onStart, and both come after media setup.
        trackingReducer.onInit()

        // When permission is denied at construction, the player still prepares but does not start
        // on its own.
        exoPlayer.setPlayWhenReady(playbackAllowed)

        trackingReducer.onStart()

        // The ticker starts whatever the permission, and the permission observer runs for the
        // whole life of the player.
        startProgressTicker(player = exoPlayer)
        startPermissionObserver()
    }

    // Pauses playback whenever the permission to play is withdrawn.
    private fun startPermissionObserver() {
        // Cancelling any earlier collector keeps a single observer running.
        permissionJob?.cancel()
        permissionJob =
            coroutineScope.launch {
                permissionHandler.permissionFlow.collect { permitted ->
                    if (!permitted) pause()
                }
            }
    }

    /**
     * Only Finite progress is forwarded. isLive is read from the player on every tick, so a change
     * in the live state is picked up on the next update.
     */
    private fun startProgressTicker(player: ExoPlayer) {
        progressTickerJob?.cancel()
        progressTickerJob =
            coroutineScope.launch {
                progressTicker
                    .start(player = player)
                    .collect { progress ->
                        if (progress is AmaliaProgress.Finite) {
                            stateMachine.onAction(
                                action =
                                    AmaliaVideoPlayerStateAction.Progress(
                                        position = progress.position,
                                        duration = progress.duration,
                                        bufferedFraction = progress.bufferedFraction,
                                        isLive = player.isCurrentMediaItemLive,
                                    ),
                            )
                        }
                    }
            }
    }

    /**
     * The job is cleared so that a later startProgressTicker begins from a clean slate.
     */
    private fun stopProgressTicker() {
        progressTickerJob?.cancel()
        progressTickerJob = null
    }

    override fun bind(viewProvider: AmaliaVideoViewProvider) {
        viewManager.attach(
            exoPlayer = exoPlayer,
            viewProvider = viewProvider,
        )
    }

    /**
     * The coordinator listener is removed first, so the coordinator cannot call pause on a player
     * that is being torn down. The ExoPlayer is released before its ads loader, and onRelease runs
     * last.
     */
    override fun destroy() {
        playbackCoordinator.removeListener(
            playerKey = playbackKey,
        )
        trackingReducer.destroy()
        progressTickerJob?.cancel()
        permissionJob?.cancel()
        viewManager.dispose()
        stateMachine.dispose()
        exoPlayer.release()
        adsLoader.release()
        onRelease(this)
    }

    override fun disableSubtitleTrack() {
        trackManager.disableSubtitleTrack()
        trackingReducer.onSubtitlesChanged()
    }

    /**
     * This delegates to the view manager and can be null.
     */
    override val activeViewHolder: AmaliaVideoViewHolder? get() {
        return viewManager.getActiveViewHolder()
    }

    override val state: AmaliaVideoPlayerState get() {
        return stateFlow.replayCache.last()
    }

    override val tracks: AmaliaVideoTracks get() {
        return trackManager.getTracks()
    }

    override val videoSize: VideoSize get() {
        return exoPlayer.getVideoSize()
    }

    override fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction) {
        trackingReducer.onInteraction(interaction = interaction)
    }

    override fun notifyPipMode(isInPipMode: Boolean) {
        setInPipMode(isPipModeEnabled = isInPipMode)
    }

    /**
     * This returns early when the state is already paused, so the tracking reducer gets no
     * repeated onPause. Stopping the ticker freezes progress updates until play restarts it.
     */
    override fun pause() {
        if (state.isPaused) return
        exoPlayer.pause()
        stateMachine.onAction(action = AmaliaVideoPlayerStateAction.Pause)
        trackingReducer.onPause()
        stopProgressTicker()
    }

    /**
     * Without permission this is a no-op. A player already in a playing state skips every step,
     * including notifyPlay and the ticker restart. No state action is sent from here.
     */
    override fun play() {
        if (!playbackAllowed) return
        if (!state.isPlaying) {
            exoPlayer.play()
            onPlay(this)
            trackingReducer.onResume()
            playbackCoordinator.notifyPlay(playerKey = playbackKey)
            startProgressTicker(player = exoPlayer)
        }
    }

    /**
     * Only this direct seek reports a Seek action. seekBackward and seekForward move ExoPlayer
     * alone and leave the state machine alone.
     */
    override fun seek(position: Long) {
        exoPlayer.seekTo(position)
        stateMachine.onAction(action = AmaliaVideoPlayerStateAction.Seek(position = position))
    }

    override fun seekBackward() {
        exoPlayer.seekBack()
    }

    override fun seekForward() {
        exoPlayer.seekForward()
    }

    /**
     * Tracking of a seek happens here rather than in seek, so the caller decides when a seek has
     * ended.
     */
    override fun seekStop() {
        trackingReducer.onSeek()
    }

    override fun selectAdaptiveQuality() {
        trackManager.selectAdaptiveQuality()
        trackingReducer.onQualityChanged()
    }

    override fun selectTrack(track: AmaliaVideoTrack) {
        trackManager.selectTrack(track = track)
        // Subtitle selections are tracked as subtitle changes and video track selections as
        // quality changes, after the track manager has applied them.
        when (track) {
            is AmaliaVideoTrack.SubtitleTrack -> {
                trackingReducer.onSubtitlesChanged()
            }
            is AmaliaVideoTrack.VideoTrack -> {
                trackingReducer.onQualityChanged()
            }
        }
    }

    /**
     * This only records the flag; it does not act on playback.
     */
    fun setInPipMode(isPipModeEnabled: Boolean) {
        isInPipMode = isPipModeEnabled
    }

    override fun setPlaybackSpeed(speed: AmaliaPlayerSpeed) {
        exoPlayer.setPlaybackSpeed(speed.value)
        stateMachine.onAction(
            action =
                AmaliaVideoPlayerStateAction.SetPlaybackSpeed(
                    speed = speed,
                ),
        )
    }

    /**
     * volume.value goes straight to ExoPlayer, then to the state machine and the tracking reducer,
     * in that order.
     */
    override fun setVolume(volume: AmaliaPlayerVolume) {
        exoPlayer.setVolume(volume.value)
        stateMachine.onAction(
            action =
                AmaliaVideoPlayerStateAction.SetVolume(
                    volume = volume,
                ),
        )
        trackingReducer.onVolumeChanged(volume = volume)
    }

    // Live streams cannot be resumed where they left off, so they are released instead of paused.
    override fun stop() {
        // When metaData is missing the playable counts as not live, so it is paused.
        val live = playable.metaData?.isCurrentlyLive ?: false
        when {
            live -> destroy()
            !live -> pause()
        }
    }

    /**
     * When the last view holder detaches, the whole player is destroyed and released.
     */
    override fun unbind(viewHolder: AmaliaVideoViewHolder) {
        viewManager.detach(viewHolder = viewHolder)

        if (viewManager.isEmpty()) {
            logDebug(tag = "VideoPlayer", msg = "Player has no more holders, destroying")
            destroy()
        }
    }
}
