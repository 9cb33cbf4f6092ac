/*
 * Drives one embedded podcast episode card. On creation it fetches the episode; on success it
 * starts loading bookmark status and saved listening progress, fills in title, date and image, and
 * gets a player from the coordinator, whose state flow it maps into playback and progress fields.
 * All UI data lives in one MutableStateFlow that is exposed read-only, and every writer uses
 * update with copy so that concurrent coroutines each change only their own fields. Play, bookmark
 * and seek events arrive through the public methods. Playback passes an auth gate before the queue
 * request is sent, and seeking pauses player progress updates until the seek is sent.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequest
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequester
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse.Failure
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse.Success.Allowed
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse.Success.NotAllowed
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition.ResumeFromLastKnown
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content.Completed
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Inactive
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.MCDPGPodcastUiFeature
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedState.PlayState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import kotlin.math.roundToLong

/**
 * podcastUiModule and themeModule are plain constructor parameters rather than properties, so they
 * are read only while the initial state is built.
 */
internal class PodcastSingleEmbedViewModel(
    private val episodeId: String,
    private val sdkSettings: AmaliaSdkSettings,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val podcastPlayableMapper: AmaliaPodcastMapper,
    private val podcastRepository: AmaliaPodcastRepository,
    private val stringProvider: StringProvider,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    private val queueRequester: AmaliaAudioQueueRequester,
    podcastUiModule: AmaliaPodcastUiModule,
    themeModule: AmaliaThemeModule,
) : ViewModel() {
    /**
     * The premium icon and the bookmark feature flag are fixed here for the ViewModel's lifetime,
     * and loadBookmarkState later reads isBookmarkEnabled from this state. Both durations start at
     * zero, so the card has formatted text before any progress is known.
     */
    private val mutableState = MutableStateFlow(
        PodcastSingleEmbedState(
            premiumResId = themeModule.theme.icons.premium,
            isBookmarkEnabled = podcastUiModule.featureProvider()
                .contains(MCDPGPodcastUiFeature.Bookmark),
            duration = createAccessibleDuration(0L),
            position = createAccessibleDuration(0L),
        ),
    )
    val state: StateFlow<PodcastSingleEmbedState> = mutableState

    /**
     * Set only by a successful load. While it is null, onBookmarkClick ignores clicks, which
     * covers the time before loading finishes and a failed load.
     */
    private var episode: AmaliaPodcastEpisode? = null

    private var player: AmaliaAudioPlayer? = null
    private var playerJob: Job? = null
    /**
     * True from the first onSeekChange until onSeekStop, and meanwhile onProgress drops player
     * updates so they cannot overwrite the position being dragged.
     */
    private var isTrackingSeekbar = false

    init {
        // Loading starts as soon as the ViewModel is created, and a failure ends up as error text
        // in the state.
        viewModelScope.launch {
            loadPodcast()
        }
    }

    override fun onCleared() {
        clearPlayer()
    }

    /**
     * The state collection is cancelled first and the player is disposed after it. Both fields
     * then return to null, and a null player is what makes startPlaying fetch the episode again.
     */
    private fun clearPlayer() {
        playerJob?.cancel()
        playerJob = null

        player?.dispose()
        player = null
    }

    /**
     * Each position or duration value carries the raw millis, display text and a spoken
     * description, all built from the same number.
     */
    private fun createAccessibleDuration(millis: Long) = AmaliaAccessibleDuration(
        millis = millis,
        formattedText = millis.toHHmSS(),
        contentDescription = contentDescriptionFormatter.formatDuration(millis),
    )

    /**
     * May return null, which leaves the subtitle null; setError would later fill such a blank
     * subtitle with the error code.
     */
    private fun getPublicationDate(episode: AmaliaPodcastEpisode): String? = episode.publicationTimeStampMillis
        .toDisplayDateString(sdkSettings.formatLocale)

    private fun loadBookmarkState(episode: AmaliaPodcastEpisode) {
        // With the feature off, no lookup runs and isBookmarked keeps its default.
        if (!state.value.isBookmarkEnabled) return

        viewModelScope.launch {
            // The comparison with true turns a null answer from the provider into not bookmarked.
            val isBookmarked = podcastBookmarkProvider.isSaved(episode.mcId) == true

            mutableState.update { it.copy(isBookmarked = isBookmarked) }
        }
    }

    private suspend fun loadPodcast() {
        // Both branches write to the state. This runs from init, and again from startPlaying when
        // no player exists.
        when (val result = podcastRepository.getPodcastEpisode(episodeId)) {
            is AmaliaResult.Failure -> onPodcastFailure(
                mediaId = episodeId,
                throwable = result.e,
            )
            is AmaliaResult.Success -> onPodcastSuccess(result.value)
        }
    }

    private fun loadProgressHistory(episode: AmaliaPodcastEpisode) {
        viewModelScope.launch {
            val historyKey = playerHistoryKeyProvider.getKeyPodcast(episode.mcId)
            val isFinished = playerHistoryRepository.hasBeenCompleted(historyKey)
            val savedProgress = playerHistoryRepository.getSavedProgressPosition(historyKey)
            // A duration stored in history takes precedence; with none stored, the episode's own
            // durationMillis is used.
            val duration = playerHistoryRepository.getDurationOrNull(historyKey)
                ?: episode.durationMillis
            // Nothing has been buffered before playback starts, so the bar shows no buffer.
            val bufferFraction = 0f

            // This coroutine and the player state collection both write position and duration, so
            // whichever update lands last is what the card shows.
            setProgress(savedProgress, duration, bufferFraction, isFinished)
        }
    }

    private fun onPodcastFailure(
        mediaId: String,
        throwable: Throwable,
    ) {
        // The shown message comes from a fresh AmaliaAudioApiException whatever the cause, and the
        // actual throwable is only logged.
        setError(
            AmaliaAudioApiException().toHumanReadable(stringProvider),
        )
        log("Failed to fetch podcast for single embed: $mediaId", throwable)
    }

    private fun onPodcastSuccess(episode: AmaliaPodcastEpisode) {
        // Stored first so that bookmark clicks work from this point on.
        this.episode = episode
        val params = AmaliaAudioTrackingParameters(
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed,
        )
        // episodeId also serves as the queue id, the same id later sent in the queue request.
        val playable = podcastPlayableMapper.toPlayable(
            podcastEpisode = episode,
            queueId = episodeId,
            trackingParameters = params,
        )
        // The two loaders launch coroutines and return at once, while setMediaData writes
        // synchronously and setPlayer replaces any earlier player.
        loadBookmarkState(episode = episode)
        loadProgressHistory(episode = episode)
        setMediaData(episode)
        setPlayer(playable)
    }

    private fun onProgress(progress: AmaliaProgress, isFinished: Boolean) {
        // While the user drags the seekbar, player progress is ignored so the thumb does not jump
        // back.
        if (isTrackingSeekbar) return

        when (progress) {
            is AmaliaProgress.Finite -> {
                setProgress(
                    progress.position,
                    progress.duration,
                    progress.bufferedFraction,
                    isFinished = isFinished,
                )
            }
            // Infinite and unknown progress leave the last position and duration as they were.
            AmaliaProgress.Infinite -> Unit
            AmaliaProgress.Unknown -> Unit
        }
    }

    private fun onStateChange(playerState: AmaliaAudioPlayerState) {
        val playbackState = playerState.playbackState
        // When this is null, the progress fields keep their previous values.
        val playerProgress = playerState.getProgressOrNull()

        if (playerProgress != null) {
            onProgress(playerProgress, playbackState is Completed)
        }

        // Only blank title and subtitle are filled. The mapping below still runs, and an error
        // maps to Idle.
        if (playbackState is Content.Error) {
            setError(
                playbackState.exception.toHumanReadable(stringProvider),
            )
        }

        // Only Inactive and Error give isPlaying false. For example, Paused gives playState Idle
        // with isPlaying true, and so does Completed.
        val playState: PlayState
        val isPlaying: Boolean
        when (playbackState) {
            is Content.Buffering, is Content.Seeking -> {
                playState = PlayState.Loading
                isPlaying = true
            }
            is Inactive, is Content.Error -> {
                playState = PlayState.Idle
                isPlaying = false
            }
            is Content.Playing -> {
                playState = PlayState.Playing
                isPlaying = true
            }
            is Completed -> {
                playState = PlayState.Idle
                isPlaying = true
            }
            is Content.Paused -> {
                playState = PlayState.Idle
                isPlaying = true
            }
        }

        mutableState.update { oldState ->
            oldState.copy(
                isPlaying = isPlaying,
                playState = playState,
            )
        }
    }

    /**
     * If an episode was already loaded, its title and date stay and the error is not shown. Only
     * when both are blank, as after a failed load, do the message and the error code take their
     * place.
     */
    private fun setError(error: HumanReadableErrorMessage) {
        mutableState.update { oldState ->
            val title = oldState.title.orEmpty()
                .ifBlank { error.message }
            val subtitle = oldState.subtitle.orEmpty()
                .ifBlank { error.errorCode.toString() }
            oldState.copy(title = title, subtitle = subtitle)
        }
    }

    private fun setMediaData(episode: AmaliaPodcastEpisode) {
        mutableState.update { oldState ->
            oldState.copy(
                title = episode.title,
                subtitle = getPublicationDate(episode),
                imageUrl = episode.imageUrl,
                seriesName = episode.seriesName,
                isPremium = episode.contentAccessCategory.isPremium(),
            )
        }
    }

    private fun setPlayer(playable: AmaliaAudioPlayable) {
        // Clearing first leaves at most one collection and one player alive; the new collection
        // runs until clearPlayer cancels it.
        clearPlayer()

        player = playerCoordinator.getPlayer(playable)
        playerJob = viewModelScope.launch {
            player?.stateFlow?.collect { onStateChange(it) }
        }
    }

    private fun setProgress(
        position: Long,
        duration: Long,
        bufferFraction: Float,
        isFinished: Boolean,
    ) {
        // All four progress fields are replaced together, so position, duration, buffer and
        // finished never come from different sources.
        mutableState.update { oldState ->
            oldState.copy(
                position = createAccessibleDuration(position),
                duration = createAccessibleDuration(duration),
                bufferFraction = bufferFraction,
                isFinished = isFinished,
            )
        }
    }

    private fun startPlaying() {
        viewModelScope.launch {
            // With no player, the episode is fetched again and the field is read afterwards,
            // because a successful load sets it through setPlayer. This local value shadows the
            // field for the rest of the coroutine.
            val player = player ?: run {
                loadPodcast()
                this@PodcastSingleEmbedViewModel.player
            }

            if (player == null) {
                log("Cannot play podcast with id: $episodeId - fetch and setup failed")
                return@launch
            }

            // Loading is shown before the auth gate answers.
            mutableState.update { it.copy(playState = PlayState.Loading) }

            audioAuthGateStarter.playAudioContent(
                player = player,
                startPosition = ResumeFromLastKnown,
            ) { result ->
                when (result) {
                    is Failure -> return@playAudioContent
                    // A failed or refused auth result returns without queueing, so no queue
                    // request is made.
                    NotAllowed -> return@playAudioContent
                    Allowed -> Unit
                }

                // The queue request goes out only once playback is allowed.
                val params = AmaliaAudioQueueRequest.PodcastEpisode(episodeId = episodeId)
                queueRequester.requestAsync(params, player.playable)

                // Playing is set right away, and later player state updates replace it through
                // onStateChange.
                mutableState.updateAndGet { it.copy(playState = PlayState.Playing) }
            }
        }
    }

    /**
     * The argument is the bookmark status the UI currently shows: false means add and true means
     * remove. The state flips only when the provider reports success.
     */
    fun onBookmarkClick(isBookmarked: Boolean) {
        val episode = episode ?: return
        viewModelScope.launch {
            if (isBookmarked.not()) {
                val isAdded = podcastBookmarkProvider.addEpisode(
                    podcast = episode,
                    origin = MCDPGAudioBookmarkTrackingOrigin.Embed,
                )
                if (isAdded) {
                    mutableState.update { it.copy(isBookmarked = true) }
                }
            } else {
                val isRemoved = podcastBookmarkProvider.remove(
                    podcastId = episode.mcId,
                    origin = MCDPGAudioBookmarkTrackingOrigin.Embed,
                )
                if (isRemoved) {
                    mutableState.update { it.copy(isBookmarked = false) }
                }
            }
        }
    }

    fun onPlayButtonClick(state: AmaliaPlayButtonState) {
        // A Playing button pauses, and every other button state, loading included, goes through
        // startPlaying.
        when (state) {
            is AmaliaPlayButtonState.Playing -> player?.pause()
            else -> startPlaying()
        }
    }

    /**
     * progress is a fraction of the current duration. For example, a duration of 200000 ms and
     * progress 0.25 give a position of 50000 ms, and that position is only displayed until
     * onSeekStop.
     */
    fun onSeekChange(progress: Float) {
        if (isTrackingSeekbar.not()) isTrackingSeekbar = true
        mutableState.update { old ->
            val frayedPosition = old.duration.millis.times(progress).roundToLong()
            old.copy(position = createAccessibleDuration(frayedPosition))
        }
    }

    fun onSeekStop() {
        // Seeks to the last dragged position. With no player, nothing seeks, but the flag is still
        // cleared so progress updates resume.
        player?.seek(positionMillis = state.value.position.millis)
        isTrackingSeekbar = false
    }
}
