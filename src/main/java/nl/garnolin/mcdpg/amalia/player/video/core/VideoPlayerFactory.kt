package nl.garnolin.mcdpg.amalia.player.video.core

import android.content.Context

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.permission.AmaliaVideoPlaybackPermissionHandler
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider

/**
 * Factory responsible for creating and configuring instances of DefaultVideoPlayer.
 *
 * @property context The context used to create the player.
 * @property adsLoaderFactory Factory for creating ad loaders.
 * @property exoPlayerFactory Factory for creating ExoPlayer instances.
 * @property mainDispatcher CoroutineDispatcher for main thread operations.
 * @property permissionHandler Handler for managing playback permissions.
 * @property playableMapper Mapper for converting video playables to media items.
 * @property playbackCoordinator Coordinator for managing multiple player instances.
 * @property progressTicker Ticker for updating playback progress.
 * @property stateMachineFactory Factory for creating player state machines.
 * @property trackManagerFactory Factory for creating player track managers.
 * @property trackingReducerFactory Factory for creating player tracking reducers.
 */
internal class VideoPlayerFactory(
    private val context: Context,
    private val adsLoaderFactory: VideoPlayerAdsLoaderFactory,
    private val exoPlayerFactory: VideoExoPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val permissionHandler: AmaliaVideoPlaybackPermissionHandler,
    private val playableMapper: VideoMediaItemMapper,
    private val playbackCoordinator: AmaliaPlayerPlaybackCoordinator,
    private val progressTicker: VideoPlayerProgressTicker,
    private val stateMachineFactory: VideoPlayerStateMachine.Factory,
    private val trackManagerFactory: VideoPlayerTrackManager.Factory,
    private val trackingReducerFactory: VideoPlayerTrackingReducer.Factory,
) {

    /**
     * Creates a new instance of DefaultVideoPlayer.
     *
     * @param playerKey Unique identifier for the player.
     * @param playable The video playable content to be played.
     * @param viewProvider Provider for the video view.
     * @param onPlay Callback for player play events.
     * @param onRelease Callback for player release events.
     * @return A new instance of DefaultVideoPlayer.
     */
    fun create(
        playerKey: UUID,
        playable: AmaliaVideoPlayable,
        viewProvider: AmaliaVideoViewProvider,
        onPlay: (UUID) -> Unit,
        onRelease: (UUID) -> Unit,
    ): DefaultVideoPlayer = DefaultVideoPlayer(
        playerKey = playerKey,
        playable = playable,
        progressTicker = progressTicker,
        playbackCoordinator = playbackCoordinator,
        permissionHandler = permissionHandler,
        onPlay = { onPlay(it.playerKey) },
        onRelease = { onRelease(it.playerKey) },
        context = context,
        adsLoaderFactory = adsLoaderFactory,
        exoPlayerFactory = exoPlayerFactory,
        mainDispatcher = mainDispatcher,
        mediaItemMapper = playableMapper,
        stateMachineFactory = stateMachineFactory,
        trackManagerFactory = trackManagerFactory,
        trackingReducerFactory = trackingReducerFactory,
        viewProvider = viewProvider,
    )
}
