/*
 * Drives an embedded podcast playlist player. It loads one playlist by its show and playlist
 * slugs, maps the episodes into UI items and publishes everything through a single StateFlow.
 * Tapping an episode or the play button resolves an episode into a playable, gets a player from
 * the coordinator, starts it behind the auth gate and then collects that player's state. Each
 * player state is matched to a loaded item by media id and stored as the current episode, whose
 * setter rewrites every item's play state and the main button. The player and its collecting job
 * are shared mutable state that clearPlayer resets before another player is attached and when the
 * view model is cleared.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionItemClickFactory
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedSection
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemMapper
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlin.math.roundToLong

/**
 * View model for the podcast playlist embed
 * It provides the state of the embed component
 *
 * It fetches the playlist of the podcast show from the repository and maps it to the UI model
 * It manages the player lifecycle and provides callback controls to the UI.
 *
 * It keeps track of the current episode and the current player.
 * It provides methods to play, pause, seek, play the latest episode and retry the playback.
 */
class PodcastPlaylistEmbedViewModel internal constructor(
    private val slug: PodcastPlaylistSlug,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val tracker: AmaliaAudioUiTracker,
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
    private val playlistRepository: AmaliaPodcastRepository,
    private val playlistItemMapper: PodcastPlaylistItemMapper,
    private val podcastIntentResolver: AmaliaPodcastIntentResolver,
    private val stringProvider: StringProvider,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    private val queueHolder: AmaliaAudioQueueHolder,
) : ViewModel() {

    /**
     * Starts with the loading title and zeroed position and duration, so the UI has something to
     * draw before the playlist request finishes.
     */
    private val mutableState =
        MutableStateFlow(
            PodcastPlaylistEmbedState(
                title = stringProvider(StringKey.Media.Audio.Embed.Podcast.Loading),
                position = createAccessibleDuration(0L),
                duration = createAccessibleDuration(0L),
            ),
        )
    /**
     * Read-only view of mutableState; every change goes through mutableState.update.
     */
    val state: StateFlow<PodcastPlaylistEmbedState>
        get() = mutableState

    /**
     * Either a player built by the coordinator for a resolved episode, or one adopted from the
     * current-player provider by syncActivePlayer.
     */
    private var player: AmaliaAudioPlayer? = null
    /**
     * The coroutine collecting player.stateFlow; cancelled before a new collector starts so two
     * players never write into the state at once.
     */
    private var playerStateJob: Job? = null
    /**
     * True while the user drags the seek bar, so player progress does not overwrite the position
     * being dragged.
     */
    private var isTrackingSeekbar = false

    /**
     * Every assignment, even of an equal value, goes through the setter and refreshes the whole
     * list and the play button.
     */
    private var currentEpisode: PodcastPlaylistItemData? = null
        set(value) {
            field = value
            onEpisodeChange()
        }

    /**
     * Copies currentEpisode's play state onto the matching item and sets all other items to
     * Stopped. When currentEpisode is null, the button falls to Idle and every item is Stopped.
     */
    private fun onEpisodeChange() {
        mutableState.update {
            // Playing maps to the Playing button and Loading to the Loading button; Paused,
            // Stopped and a null episode all give Idle.
            val playButtonState = when (currentEpisode?.playState) {
                PodcastPlaylistItemData.PlayState.Playing -> {
                    AmaliaPlayButtonState.Playing()
                }

                PodcastPlaylistItemData.PlayState.Loading -> {
                    AmaliaPlayButtonState.Loading
                }

                else -> {
                    AmaliaPlayButtonState.Idle
                }
            }

            it.copy(
                episodeItems = it.episodeItems.map { item ->
                    item.copy(
                        playState = if (item.id == currentEpisode?.id) {
                            // The ids only match when currentEpisode is non-null, so the non-null
                            // assertion is reached only in that case.
                            currentEpisode!!.playState
                        } else {
                            PodcastPlaylistItemData.PlayState.Stopped
                        },
                    )
                },
                playState = playButtonState,
            )
        }
    }

    /**
     * Loads the playlist as soon as the view model is created, without waiting for a UI call.
     */
    init {
        viewModelScope.launch {
            loadPlaylist()
        }
    }

    /**
     * Cancels the collector before disposing the player, so no state from a disposed player
     * reaches onPlayerStateChange.
     */
    private fun clearPlayer() {
        playerStateJob?.cancel()
        playerStateJob = null
        player?.dispose()
        player = null
    }

    /**
     * Builds the millisecond value, its H:mm:ss style text and a spoken description from the same
     * number, so all three stay consistent.
     */
    private fun createAccessibleDuration(durationMs: Long): AmaliaAccessibleDuration {
        return AmaliaAccessibleDuration(
            millis = durationMs,
            formattedText = durationMs.toHHmSS(),
            contentDescription = contentDescriptionFormatter.formatDuration(durationMs),
        )
    }

    /**
     * Picks the singular key only for exactly one clip; 0 or 5 clips use the plural key.
     */
    private fun getSubtitle(playlist: AmaliaPodcastPlaylist): String {
        val numberOfClips = playlist.numberOfClips

        return if (numberOfClips == 1) {
            val stringKey = StringKey.Destination.Common.EpisodesCount.Singular(numberOfClips)
            stringProvider.getString(stringKey)
        } else {
            val stringKey = StringKey.Destination.Common.EpisodesCount.Plural(numberOfClips)
            stringProvider.getString(stringKey)
        }
    }

    /**
     * Shows the loading title and a Loading button at once, then fetches in a separate coroutine.
     * This is also the retry path when no episode has been chosen yet.
     */
    private fun loadPlaylist() {
        mutableState.update {
            it.copy(
                title = stringProvider(StringKey.Media.Audio.Embed.Podcast.Loading),
                playState = AmaliaPlayButtonState.Loading,
            )
        }

        viewModelScope.launch {
            val result = playlistRepository.getPlaylist(
                showSlug = slug.showSlug,
                playlistSlug = slug.playlistSlug,
            )

            // A successful fetch replaces the UI model; a failure only sets a fixed error code and
            // the Replay button.
            when (result) {
                is AmaliaResult.Success -> {
                    onPlaylistSuccess(result.value)
                }

                is AmaliaResult.Failure -> {
                    showErrorState(-11000)
                }
            }
        }
    }

    /**
     * Does nothing when no player is attached; otherwise replaces any earlier collector with one
     * for the current player.
     */
    private fun observePlayerState() {
        val player = player ?: return
        playerStateJob?.cancel("New observer starting")

        playerStateJob = viewModelScope.launch {
            player.stateFlow.collect { playerState ->
                onPlayerStateChange(playerState)
            }
        }
    }

    /**
     * Turns a player state into UI state, but only for media that belongs to this playlist; states
     * for other media ids are ignored.
     */
    private fun onPlayerStateChange(playerState: AmaliaAudioPlayerState) {
        val playlistItem = state.value.episodeItems.firstOrNull { item ->
            playerState.mediaId == item.id
        } ?: return

        // Progress is applied before the playback state, so position and duration update even on
        // error or completion.
        playerState.getProgressOrNull()?.let { progress ->
            onProgress(progress)
        }

        // Seeking and Buffering show the episode as Loading. Paused and Playing map directly.
        // Completion, stop and release clear the current episode only if it is the same media.
        when (val playbackState = playerState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Error -> {
                val error = playbackState.exception.errorCode
                mutableState.update {
                    it.copy(
                        description = error.toString(),
                        playState = AmaliaPlayButtonState.Replay,
                    )
                }
            }

            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
                -> {
                // Assigning a copy of the list item, not the old currentEpisode, also switches
                // which episode counts as current.
                playlistItem.let { item ->
                    val newPlayButtonState = item.copy(
                        playState = PodcastPlaylistItemData.PlayState.Loading,
                    )
                    currentEpisode = newPlayButtonState
                }
            }

            is AmaliaAudioPlayerPlaybackState.Content.Paused -> {
                playlistItem.let { item ->
                    val newPlayButtonState = item.copy(
                        playState = PodcastPlaylistItemData.PlayState.Paused,
                    )
                    currentEpisode = newPlayButtonState
                }
            }

            is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                playlistItem.let { item ->
                    val newPlayButtonState = item.copy(
                        playState = PodcastPlaylistItemData.PlayState.Playing,
                    )
                    currentEpisode = newPlayButtonState
                }
            }

            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped,
            is AmaliaAudioPlayerPlaybackState.Inactive.Released,
                -> {
                // The id check keeps a terminal state of one media from clearing a different
                // episode chosen since.
                val mediaId = playerState.mediaId
                if (currentEpisode?.id == mediaId) {
                    currentEpisode = null
                }
            }

            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> {
                // no-op
            }
        }
    }

    /**
     * Replaces the title, artwork, description and items with the fetched playlist, clears any
     * error and resets the button to Idle.
     */
    private fun onPlaylistSuccess(playlist: AmaliaPodcastPlaylist) {
        mutableState.update {
            it.copy(
                title = playlist.title,
                subtitle = getSubtitle(playlist),
                imageUrl = playlist.image.buildUrl(),
                description = playlist.description,
                errorCode = null,
                isPlaylistLoaded = true,
                playState = AmaliaPlayButtonState.Idle,
                episodeItems = playlistItemMapper.mapToItems(playlist.episodes),
            )
        }

        // Runs after the items are in state, because syncActivePlayer matches the app's active
        // player against them.
        syncActivePlayer()
    }

    /**
     * Writes player progress into the seek bar state.
     */
    private fun onProgress(progress: AmaliaProgress) {
        if (isTrackingSeekbar) return

        // Infinite hides the duration and disables seeking, Finite shows both, and Unknown leaves
        // the last values in place.
        when (progress) {
            AmaliaProgress.Infinite -> {
                mutableState.update {
                    it.copy(
                        bufferFraction = 0F,
                        position = createAccessibleDuration(0L),
                        duration = createAccessibleDuration(0L),
                        isDurationVisible = false,
                        isSeekEnabled = false,
                    )
                }
            }

            AmaliaProgress.Unknown -> {
                // no-op
            }

            is AmaliaProgress.Finite -> {
                mutableState.update {
                    it.copy(
                        bufferFraction = progress.bufferedFraction,
                        position = createAccessibleDuration(progress.position),
                        duration = createAccessibleDuration(progress.duration),
                        isDurationVisible = true,
                        isSeekEnabled = true,
                    )
                }
            }
        }
    }

    /**
     * Resumes the player if it already holds this episode; otherwise stops it, marks the episode
     * Loading and resolves a new playable asynchronously.
     */
    private fun playEpisode(episode: PodcastPlaylistItemData) {
        // Clears the shared audio queue before any playback starts from this embed.
        queueHolder.clear()

        // Both checks must hold. A player that still holds the media after currentEpisode was
        // cleared, for example by a completed state, starts again through resolution.
        if (player?.state?.mediaId == episode.id && currentEpisode?.id == episode.id) {
            player?.play(AmaliaAudioPlayerStartPosition.ResumeFromLastKnown)
            return
        }

        // Stops the old playback right away, before resolution finishes, so two episodes do not
        // play together.
        player?.stop()

        val loadingEpisode = episode.copy(
            playState = PodcastPlaylistItemData.PlayState.Loading,
        )
        // Setting the loading copy shows the spinner on this item at once and stops all the
        // others.
        currentEpisode = loadingEpisode

        val trackingParameters = AmaliaAudioTrackingParameters(
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.PodcastPlaylistEmbed,
        )
        // The second argument is passed as null.
        val intent = AmaliaPodcastIntent(episode.id, null, trackingParameters)

        viewModelScope.launch {
            when (
                val result = podcastIntentResolver.resolve(intent = intent)
            ) {
                is AmaliaPodcastIntentResolveResult.Failure -> {
                    showErrorState(result.exception.errorCode)
                }

                is AmaliaPodcastIntentResolveResult.Success -> {
                    val playable = result.playable
                    // The old player is disposed only after resolution succeeds; on failure it
                    // stays stopped but attached.
                    clearPlayer()
                    player = playerCoordinator.getPlayer(playable)
                    startPlaybackWithAuth()
                    // Observing starts after the auth-gated start call has returned.
                    observePlayerState()
                }
            }
        }
    }

    /**
     * Does nothing when the state holds no latest episode.
     */
    private fun playLatestEpisode() {
        val latestEpisode = state.value.latestEpisode ?: return
        playEpisode(latestEpisode)
    }

    /**
     * Without a current episode the failure must have come from the playlist load, so the load is
     * repeated; otherwise the episode is played again.
     */
    private fun retry() {
        when (currentEpisode) {
            null -> loadPlaylist()
            else -> startPlaying()
        }
    }

    /**
     * Hides the duration and disables seeking along with showing Replay.
     */
    private fun showErrorState(errorCode: Int) {
        mutableState.update {
            it.copy(
                errorCode = errorCode,
                isDurationVisible = false,
                isSeekEnabled = false,
                playState = AmaliaPlayButtonState.Replay,
            )
        }
    }

    /**
     * Clears any old error and shows Loading, then hands the player to the auth gate to start from
     * the last known position.
     */
    private suspend fun startPlaybackWithAuth() {
        val player = player ?: return

        mutableState.update {
            it.copy(
                errorCode = null,
                playState = AmaliaPlayButtonState.Loading,
            )
        }

        // The callback receives the provider response; it resets the button to Idle before
        // deciding on the episode.
        audioAuthGateStarter.playAudioContent(
            player,
            AmaliaAudioPlayerStartPosition.ResumeFromLastKnown,
        ) { providerResponse ->
            mutableState.update {
                it.copy(
                    playState = AmaliaPlayButtonState.Idle,
                )
            }

            // A failed or NotAllowed response means playback will not start, so the current
            // episode is cleared and every item returns to Stopped.
            val updateCurrentEpisode = when (providerResponse) {
                is MCDPGAuthProviderResponse.Failure,
                MCDPGAuthProviderResponse.Success.NotAllowed,
                    -> true

                else -> false
            }

            if (updateCurrentEpisode) {
                currentEpisode = null
            }
        }
    }

    /**
     * Continues the current episode if there is one, else plays the latest episode of the
     * playlist.
     */
    private fun startPlaying() {
        viewModelScope.launch {
            // The local copy holds a non-null snapshot of the mutable property for the else
            // branch.
            when (val currentEpisode = currentEpisode) {
                null -> playLatestEpisode()
                else -> playEpisode(currentEpisode)
            }
        }
    }

    /**
     * Pauses without disposing, so a later play on the same episode can resume.
     */
    private fun stopPlaying() {
        player?.pause()
    }

    /**
     * Adopts the app's active player when its media is one of the loaded episodes, so the embed
     * reflects playback that started elsewhere.
     */
    private fun syncActivePlayer() {
        val currentPlayer = currentAudioPlayerProvider.currentPlayer ?: return
        val items = state.value.episodeItems

        // With no items loaded there is nothing to match, so the player is not adopted.
        if (items.isEmpty()) return

        // none gives true when no item matches; takeUnless turns that into null and skips
        // adoption. If items 1, 2 and 3 load and the player holds 2, none is false and the player
        // is attached.
        items.none {
            it.id == currentPlayer.state.mediaId
        }.takeUnless {
            it
        }?.let {
            clearPlayer()
            player = currentPlayer
            observePlayerState()
        }
    }

    /**
     * Disposes the player and stops collecting when the view model goes away.
     */
    override fun onCleared() {
        clearPlayer()
    }

    /**
     * Reports the click with a one-based position, so the item at index 0 is reported as 1, then
     * plays that episode.
     */
    fun onEpisodeClick(episode: PodcastPlaylistItemData) {
        tracker.track(
            event = AudioUiInteractionItemClickFactory.createPodcastPlaylistEpisodeClickEvent(
                contentId = episode.id,
                position = episode.index + 1,
            ),
        )

        playEpisode(episode)
    }

    /**
     * Dispatches on the button state the UI showed; a tap while Loading is ignored.
     */
    fun onPlayButtonClick(state: AmaliaPlayButtonState) {
        when (state) {
            is AmaliaPlayButtonState.Loading -> {
                // no-op
            }

            is AmaliaPlayButtonState.Replay -> {
                retry()
            }

            is AmaliaPlayButtonState.Idle -> {
                startPlaying()
            }

            is AmaliaPlayButtonState.Playing -> {
                stopPlaying()
            }
        }
    }

    /**
     * Marks dragging as active and moves only the displayed position; the player is not touched
     * until onSeekStop.
     */
    fun onSeekChange(progress: Float) {
        if (!isTrackingSeekbar) {
            isTrackingSeekbar = true
        }

        mutableState.update {
            // The fraction is scaled by the current duration: 0.25 of a 120000 ms episode gives
            // 30000.0, rounded to 30000 ms.
            val newPosition = it.duration.millis * progress
            val position = newPosition
                .roundToLong()
                .let(::createAccessibleDuration)
            it.copy(
                position = position,
            )
        }
    }

    /**
     * Sends the last dragged position to the player, then lets player progress drive the bar
     * again.
     */
    fun onSeekStop() {
        player?.seek(state.value.position.millis)
        isTrackingSeekbar = false
    }

    /**
     * Switches between the main and description sections of the embed.
     */
    fun onToggleAbout() {
        mutableState.update {
            val newSection = when (it.section) {
                PodcastPlaylistEmbedSection.Main -> PodcastPlaylistEmbedSection.Description
                PodcastPlaylistEmbedSection.Description -> PodcastPlaylistEmbedSection.Main
            }

            // The tracking event is sent only when the description opens, not when it closes.
            if (newSection == PodcastPlaylistEmbedSection.Description) {
                tracker.track(
                    event = AudioUiInteractionItemClickFactory.createPodcastPlaylistEmbedShowDescriptionEvent(),
                )
            }
            it.copy(
                section = newSection,
            )
        }
    }
}
