/*
 * Backs the fullscreen current-audio screen with Compose state built from the current audio
 * player, the audio queue and the series favourite status. The init block collects three flows:
 * the current player, the queue and the current queue index. Each new player replaces and disposes
 * the previous one, then gets its own state and favourite collectors. The exported derived values
 * recompute whenever any of that snapshot state changes. UI callbacks drive the player directly,
 * or through a seek state machine and a debounced queue switch.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionAmaliaAudioOrigin
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionFavoriteFactory
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionItemClickFactory
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.format.AmaliaDateFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.MCDPGAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioPendingSeek
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayableTypeData
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext.seekBackwards
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext.seekForwards
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext.setNextPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.isPlayWhenReady
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AmaliaAudioPlayerContextHolder
import nl.garnolin.mcdpg.amalia.player.audio.tracking.control.AmaliaAudioPlayerControlTracker
import nl.garnolin.mcdpg.amalia.player.core.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.core.ext.getDurationOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.getPositionOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.getRemainingMillis
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * One instance owns at most one active player at a time; that player is disposed when it is
 * replaced or when the ViewModel is cleared.
 */
@Suppress("TooManyFunctions")
internal class CurrentAudioViewModel(
    private val currentPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val stringProvider: StringProvider,
    private val shareInfoProvider: ShareInfoProvider,
    private val tracker: AmaliaAudioUiTracker,
    private val controlTracker: AmaliaAudioPlayerControlTracker,
    private val queuePlayer: AmaliaAudioQueuePlayer,
    private val queueCalculator: AmaliaAudioQueueCalculator,
    private val mainDispatcher: CoroutineDispatcher,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    private val audioContextHolder: AmaliaAudioPlayerContextHolder,
    private val sdkSettings: AmaliaSdkSettings,
    private val getFavouriteStateUseCase: GetFavouriteStateUseCase,
    private val saveFavouriteUseCase: SaveFavouriteUseCase,
    private val deleteFavouriteUseCase: DeleteFavouriteUseCase,
    private val platformMessageHandler: MCDPGPlatformMessageHandler,
    audioPlaybackModule: AmaliaAudioPlaybackModule,
    themeModule: AmaliaThemeModule,
) : ViewModel() {
    companion object {
        /**
         * Milliseconds to wait after a queue index change before playback starts. Rapid taps
         * cancel the earlier wait, so only the last chosen item is played.
         */
        private const val itemChangeDebounce = 500L
    }

    /**
     * Set only by the player flow collector in init. Cleared in disposeActivePlayer before any
     * replacement is stored.
     */
    private var activePlayer: AmaliaAudioPlayer? = null

    private var observePlayableSeriesFavoriteStateJob: Job? = null

    private var observePlayerStateJob: Job? = null

    /**
     * Holds the pending debounced queue start, so a newer index change can cancel it.
     */
    private var startingPlayJob: Job? = null

    val premiumIconRes: Int = themeModule.theme.icons.premium

    val liveIconRes: Int =
        audioPlaybackModule.liveLabelImage

    /**
     * Read once at construction; it does not follow later changes in the provider.
     */
    val shareEnabled: Boolean = shareInfoProvider.isShareEnabled()

    val isFavoritingEnabled: Boolean = audioPlaybackModule.hasFeature(MCDPGAudioPlaybackFeature.Favorite)

    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never fails or suspends. A slow
     * collector only sees the newest pending error. With no subscriber, the emission is not kept,
     * because there is no replay.
     */
    private val errorEventMutable = MutableSharedFlow<HumanReadableErrorMessage>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val errorEventFlow: SharedFlow<HumanReadableErrorMessage> = errorEventMutable.asSharedFlow()

    /**
     * Same buffering as the error events: a dismissal request never blocks the player collector.
     */
    private val dismissEventMutable = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val dismissEventFlow: SharedFlow<Unit> = dismissEventMutable.asSharedFlow()

    private fun dismiss() {
        dismissEventMutable.tryEmit(Unit)
    }

    // region State

    private var currentAudioPendingSeek by mutableStateOf<CurrentAudioPendingSeek>(CurrentAudioPendingSeek.None)

    /**
     * Snapshot state, so every derived value that reads it recomputes when a new player is
     * adopted.
     */
    private var playable by mutableStateOf<AmaliaAudioPlayable?>(null)

    private var currentPlayerState by mutableStateOf<AmaliaAudioPlayerState?>(null)

    private var isSeriesFavorited by mutableStateOf(false)

    /**
     * Starts from the calculator's synchronous value so the first frame is consistent. Later
     * updates come from the index flow and from setQueueItemIndex.
     */
    private var currentItemIndex by mutableIntStateOf(queueCalculator.currentItemIndex)

    private var queue by mutableStateOf(queueCalculator.queueFlow.value)

    var showQueue by mutableStateOf(false)
        private set

    /**
     * An index of -1 means the queue has no current item. Such a queue is treated as no queue at
     * all.
     */
    private val hasQueue by derivedStateOf {
        queue.isNotEmpty() && currentItemIndex != -1
    }

    // endregion

    // region Exported State

    val actions: List<CurrentAudioAction> by derivedStateOf {
        // A null playable counts as not live, so ChangeSpeed is still offered before a player
        // arrives.
        buildList {
            if (playable?.isLive != true) {
                add(CurrentAudioAction.ChangeSpeed)
            }
            if (hasQueue) {
                add(CurrentAudioAction.ShowQueue)
            }
        }
    }

    /**
     * Marks actions shown as engaged. ChangeSpeed is active whenever the speed is not exactly 1.
     * ShowQueue is active while the queue is open.
     */
    val activeActions: List<CurrentAudioAction> by derivedStateOf {
        actions.filter { action ->
            when (action) {
                CurrentAudioAction.ChangeSpeed -> currentSpeed?.value != 1f
                CurrentAudioAction.ShowQueue -> showQueue
            }
        }
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    val state by derivedStateOf {
        val playable = playable

        if (!hasQueue) {
            val queueItem = CurrentAudioQueueItem(
                queueId = playable?.queueId ?: "",
                imageUrl = playable?.imageUrl ?: "",
                title = playable?.title ?: "",
                isPremium = playable?.isPremium ?: false,
            )
            createStateForQueue(queueItems = listOf(queueItem), queueItemsIndex = 0)
        } else {
            val queueItems = queue.map {
                CurrentAudioQueueItem(
                    queueId = it.queueId,
                    imageUrl = it.imageUrl,
                    title = it.title,
                    isPremium = it.isPremium,
                )
            }
            createStateForQueue(queueItems = queueItems, queueItemsIndex = currentItemIndex)
        }
    }

    /**
     * Reads playable, player state, pending seek and favourite state directly, so the derived
     * state above also tracks those values.
     */
    private fun createStateForQueue(queueItems: List<CurrentAudioQueueItem>, queueItemsIndex: Int) =
        CurrentAudioSectionState(
            // Share info
            shareInfo = playable?.let { shareInfoProvider.getCurrentShareInfo(it) },

            // Queue
            queueItems = queueItems,
            queueItemsIndex = queueItemsIndex,

            // Identification
            contentId = playable?.playableId,

            // Playback state
            isPlaying = currentPlayerState?.playbackState?.isPlayWhenReady() == true,

            // Current playback state
            currentSpeed = getCurrentSpeedString(),
            progressFraction = getCurrentProgressFraction(),
            progressTime = getCurrentProgressTime(),
            remainingDuration = getCurrentRemainingDuration(),

            // Playable
            descriptionHtml = playable?.descriptionHtml,
            disclaimer = playable?.disclaimer,
            controls = getControls(),
            typeTag = when {
                // Premium is checked first, so a premium live playable gets the Premium tag.
                playable?.isPremium == true -> CurrentAudioTypeTag.Premium
                playable?.isLive == true -> CurrentAudioTypeTag.Live
                else -> CurrentAudioTypeTag.None
            },
            showSeekbar = playable?.isLive != true,

            isPremiumPlaceholder = playable?.isPremiumPlaceholder == true,

            // Podcast-specific
            episodeNumber = getEpisodeNumber(playable?.typeData),
            publishDate = formatPublishDate(playable?.publicationTimestamp),
            podcastSeriesName = getPodcastSeriesName(playable?.typeData),
            podcastSeriesImage = getPodcastSeriesImage(playable?.typeData),
            podcastSeriesEpisodeCount = getPodcastSeriesEpisodeCount(playable?.typeData),
            isSeriesFavorited = isSeriesFavorited,
        )

    val canOpenSeries: Boolean = audioPlaybackModule.hasSeriesPage

    // endregion

    init {
        // Each emission first disposes the old player and its collectors, so the old and new
        // players are never observed together.
        viewModelScope.launch(context = mainDispatcher) {
            currentPlayerProvider.createCurrentPlayerFlow(viewModelScope).collect { player ->
                val hadActivePlayer = activePlayer != null
                disposeActivePlayer()
                // A null emission closes the screen only when a player had been active before. An
                // initial null leaves the screen open.
                if (player == null) {
                    // The current player went away, so close this screen
                    if (hadActivePlayer) {
                        dismiss()
                    }
                } else {
                    // Order matters: playable must be set before
                    // observePlayableSeriesFavoriteState, because that method reads seriesId from
                    // playable.
                    activePlayer = player
                    playable = player.playable
                    observePlayerState()
                    observePlayableSeriesFavoriteState()
                }
            }
        }
        viewModelScope.launch(context = mainDispatcher) {
            queueCalculator.queueFlow.collect {
                queue = it
            }
        }
        viewModelScope.launch(context = mainDispatcher) {
            queueCalculator.currentItemIndexFlow.collect {
                currentItemIndex = it
            }
        }
    }

    // region Functionality

    private fun disposeActivePlayer() {
        // Collectors are cancelled before the player is disposed, so no late emission from the old
        // player reaches the screen state.
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null

        observePlayableSeriesFavoriteStateJob?.cancel("Player disposed")
        observePlayableSeriesFavoriteStateJob = null

        activePlayer?.dispose()
        activePlayer = null
    }

    /**
     * Splits the millis into hours, minutes and seconds with toComponents, ignoring nanoseconds.
     * It builds both the visible text and the spoken content description from the same parts.
     */
    private fun formatDuration(millis: Long): AmaliaAccessibleDuration = with(millis.toDuration(DurationUnit.MILLISECONDS)) {
        toComponents { hours, minutes, seconds, _ ->
            AmaliaAccessibleDuration(
                millis = millis,
                formattedText = formatDuration(hours, minutes, seconds),
                contentDescription = contentDescriptionFormatter.formatDuration(
                    hours,
                    minutes,
                    seconds,
                ),
            )
        }
    }

    /**
     * Hours appear only when they are non-zero, minutes are padded to two digits only after hours,
     * and seconds are padded to two digits. For example, 3725000 ms becomes "1:02:05" and 65000 ms
     * becomes "1:05".
     */
    private fun formatDuration(hours: Long, minutes: Int, seconds: Int): String {
        val parts = mutableListOf<String>()
        if (hours != 0L) {
            parts.add(hours.toString())
            parts.add(String.format("%02d", minutes))
        } else {
            parts.add(minutes.toString())
        }

        val secondsFormatted = String.format("%02d", seconds)
        parts.add(secondsFormatted)

        return parts.joinToString(":")
    }

    /**
     * A null timestamp is passed through as is; the formatter decides what to show for it.
     */
    private fun formatPublishDate(timestamp: Long?) =
        AmaliaDateFormatter.formatPublishDate(
            publishedDateMillis = timestamp,
            stringProvider = stringProvider,
            locale = sdkSettings.formatLocale,
        )

    /**
     * Builds the controls in a fixed order: previous, seek back, toggle, seek forward, next. Skip
     * buttons appear only with a queue and are disabled at the ends. Live playables get no seek
     * buttons.
     */
    @Suppress("LongMethod")
    private fun getControls(): List<CurrentAudioControl> {
        val controls = mutableListOf<CurrentAudioControl>()

        val currentPlayable = playable
        val isLive = currentPlayable?.isLive == true

        if (hasQueue) {
            // With 3 items and currentItemIndex 0, the previous index -1 falls outside 0..<3, so
            // SkipToPrevious is shown disabled.
            val index = currentItemIndex - 1
            val queueSize = queue.size
            val isValid = index in 0..<queueSize
            controls.add(
                CurrentAudioControl.SkipToPrevious(
                    isEnabled = isValid,
                ),
            )
        }

        if (!isLive) {
            controls.add(CurrentAudioControl.SeekBackwards)
        }
        controls.add(CurrentAudioControl.TogglePlay)
        if (!isLive) {
            controls.add(CurrentAudioControl.SeekForwards)
        }

        if (hasQueue) {
            // With 3 items and currentItemIndex 2, the next index 3 falls outside 0..<3, so
            // SkipToNext is shown disabled.
            val index = currentItemIndex + 1
            val queueSize = queue.size
            val isValid = index in 0..<queueSize
            controls.add(
                CurrentAudioControl.SkipToNext(
                    isEnabled = isValid,
                ),
            )
        }

        return controls.toList()
    }

    /**
     * A pending seek overrides the player's reported position, so the seekbar stays at the dragged
     * or requested spot. Ongoing uses the drag target and Processing uses the requested target.
     * Only None falls back to the player's progress.
     */
    private fun getCurrentPositionMillis(): Long? = currentAudioPendingSeek.let { pendingSeek ->
        when (pendingSeek) {
            is CurrentAudioPendingSeek.None -> null
            is CurrentAudioPendingSeek.Ongoing -> pendingSeek.seekTo
            is CurrentAudioPendingSeek.Processing -> pendingSeek.soughtTo
        }
    } ?: getCurrentProgress()?.getPositionOrNull()

    private fun getCurrentProgress() = currentPlayerState?.playbackState?.getProgressOrNull()

    /**
     * Position may come from a pending seek while duration comes from the player. For example, a
     * 30000 ms position in a 120000 ms duration gives 0.25. Returns null when either value is
     * unknown.
     */
    private fun getCurrentProgressFraction(): Float? {
        val currentPositionMillis = getCurrentPositionMillis() ?: return null
        val progress = getCurrentProgress() ?: return null
        val durationMillis = progress.getDurationOrNull() ?: return null
        return currentPositionMillis.toFloat() / durationMillis.toFloat()
    }

    private fun getCurrentProgressTime(): AmaliaAccessibleDuration? {
        val currentPositionMillis = getCurrentPositionMillis() ?: return null
        return formatDuration(currentPositionMillis)
    }

    /**
     * Uses the player's own remaining time and ignores any pending seek, unlike the position
     * above.
     */
    private fun getCurrentRemainingDuration(): AmaliaAccessibleDuration? {
        val progress = getCurrentProgress() ?: return null
        return formatDuration(progress.getRemainingMillis())
    }

    /**
     * Null until a player state with a config state has arrived.
     */
    private val currentSpeed: AmaliaPlayerSpeed?
        get() {
            val playerConfigState = currentPlayerState?.playerConfigState ?: return null
            return playerConfigState.speed
        }

    private fun getCurrentSpeedString(): String = currentSpeed?.format() ?: ""

    /**
     * Only podcast type data carries episode and series details. Article, Radio and null all yield
     * null here and in the three helpers below.
     */
    private fun getEpisodeNumber(typeData: AmaliaAudioPlayableTypeData?) = when (typeData) {
        is AmaliaAudioPlayableTypeData.Podcast -> typeData.episodeNumber
        AmaliaAudioPlayableTypeData.Article,
        AmaliaAudioPlayableTypeData.Radio,
        null,
        -> null
    }

    private fun getPodcastSeriesEpisodeCount(typeData: AmaliaAudioPlayableTypeData?) = when (typeData) {
        is AmaliaAudioPlayableTypeData.Podcast -> typeData.seriesEpisodeCount
        AmaliaAudioPlayableTypeData.Article,
        AmaliaAudioPlayableTypeData.Radio,
        null,
        -> null
    }

    private fun getPodcastSeriesImage(typeData: AmaliaAudioPlayableTypeData?) = when (typeData) {
        is AmaliaAudioPlayableTypeData.Podcast -> typeData.seriesImage
        AmaliaAudioPlayableTypeData.Article,
        AmaliaAudioPlayableTypeData.Radio,
        null,
        -> null
    }

    private fun getPodcastSeriesName(typeData: AmaliaAudioPlayableTypeData?) = when (typeData) {
        is AmaliaAudioPlayableTypeData.Podcast -> typeData.seriesName
        AmaliaAudioPlayableTypeData.Radio,
        AmaliaAudioPlayableTypeData.Article,
        null,
        -> null
    }

    /**
     * Re-targets the favourite collector at the current playable's series. Without a series id it
     * returns without starting a collector and leaves isSeriesFavorited unchanged.
     */
    private fun observePlayableSeriesFavoriteState() {
        observePlayableSeriesFavoriteStateJob?.cancel("observePlayableSeriesFavoriteState invoked")

        val seriesId = this.seriesId ?: return
        observePlayableSeriesFavoriteStateJob = viewModelScope.launch(context = mainDispatcher) {
            getFavouriteStateUseCase.isFavourite(seriesId, FavouriteType.Series).collect {
                isSeriesFavorited = it
            }
        }
    }

    /**
     * activePlayer is read inside the coroutine, so it must already be set. If it is null, the
     * coroutine ends at once without collecting.
     */
    private fun observePlayerState() {
        observePlayerStateJob?.cancel("observePlayerState invoked")

        observePlayerStateJob = viewModelScope.launch(context = mainDispatcher) {
            activePlayer?.stateFlow?.collect { state ->
                onNewPlayerState(state)
            }
        }
    }

    // endregion

    // region Queue

    private fun onError(message: HumanReadableErrorMessage) {
        errorEventMutable.tryEmit(message)
    }

    // endregion

    // region Navigation

    private fun onNewPlayerState(playerState: AmaliaAudioPlayerState) {
        // The state is stored before the pending seek is reconciled, so both updates land in the
        // same main-thread turn.
        currentPlayerState = playerState

        playerState.getProgressOrNull()?.let { updatePendingSeek(it) }

        val playbackState = playerState.playbackState
        // Only an error state produces a user-visible event. Every other playback state is
        // reflected through currentPlayerState alone.
        when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Error -> onError(playbackState.exception.toHumanReadable(stringProvider))

            is AmaliaAudioPlayerPlaybackState.Inactive,
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            -> Unit

            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            -> Unit // Can probably be ignored.

            else -> Unit
        }
    }

    /**
     * Tracking runs before setQueueItemIndex checks bounds, so it fires even when the next index
     * is then rejected.
     */
    private fun skipToNext() {
        val currentPlayable = playable ?: return

        controlTracker.onSkipToNextInQueue(currentPlayable)

        setQueueItemIndex(
            currentItemIndex + 1,
        )
    }

    private fun skipToPrevious() {
        val currentPlayable = playable ?: return

        controlTracker.onSkipToPreviousInQueue(currentPlayable)

        setQueueItemIndex(
            currentItemIndex - 1,
        )
    }

    /**
     * Only a Processing seek is resolved, and only once the player reports a position within 100
     * ms of the target. For example, a soughtTo of 60000 with a reported 60050 differs by 50,
     * which clears the seek. A reported 60200 keeps it pending. Ongoing drags are never cleared
     * here.
     */
    private fun updatePendingSeek(newProgress: AmaliaProgress) {
        when (val pendingSeek = currentAudioPendingSeek) {
            is CurrentAudioPendingSeek.None,
            is CurrentAudioPendingSeek.Ongoing,
            -> Unit

            is CurrentAudioPendingSeek.Processing -> {
                val positionMillis = newProgress.getPositionOrNull() ?: return
                val tolerance = 100f
                if (abs(positionMillis - pendingSeek.soughtTo) < tolerance) {
                    currentAudioPendingSeek = CurrentAudioPendingSeek.None
                }
            }
        }
    }

    fun closeQueue() {
        showQueue = false
    }

    fun getCurrentPlayable(): AmaliaAudioPlayable? = playable

    /**
     * Only podcast playables have a series id. Both favouriting paths return early when this is
     * null.
     */
    val seriesId: String?
        get() = playable
            ?.typeData
            ?.let { typeData ->
                when (typeData) {
                    is AmaliaAudioPlayableTypeData.Podcast -> typeData.seriesId
                    AmaliaAudioPlayableTypeData.Radio,
                    AmaliaAudioPlayableTypeData.Article,
                    -> null
                }
            }

    // endregion

    // region Life cycle

    override fun onCleared() {
        // Disposes the player explicitly. Coroutines in viewModelScope are cancelled by the
        // ViewModel framework when it is cleared.
        disposeActivePlayer()
    }

    // endregion

    // region Actions

    private object SeekJump {
        /**
         * Seek jump distances in milliseconds, 15 seconds in each direction.
         */
        const val forwards = 15000L
        const val backwards = 15000L
    }

    /**
     * Does nothing when no player is active. isPlaying is read once from the player's current
     * state, so TogglePlay pauses when playWhenReady is set. Otherwise it resumes from the last
     * known position.
     */
    fun onControlClick(control: CurrentAudioControl) {
        activePlayer?.let { activePlayer ->
            val isPlaying = activePlayer.state.playbackState.isPlayWhenReady()

            when (control) {
                is CurrentAudioControl.SkipToPrevious -> skipToPrevious()
                is CurrentAudioControl.SeekBackwards -> {
                    this.activePlayer?.let {
                        it.seekBackwards(SeekJump.backwards)
                    }
                }

                is CurrentAudioControl.TogglePlay -> if (isPlaying) {
                    this.activePlayer?.let {
                        it.pause()
                    }
                } else {
                    this.activePlayer?.let {
                        it.play(AmaliaAudioPlayerStartPosition.ResumeFromLastKnown)
                    }
                }

                is CurrentAudioControl.SeekForwards -> {
                    this.activePlayer?.let {
                        it.seekForwards(SeekJump.forwards)
                    }
                }

                is CurrentAudioControl.SkipToNext -> skipToNext()
            }
        }
    }

    fun onQueueClick() {
        showQueue = true
    }

    fun onQueueItemClick(item: CurrentAudioQueueItem) {
        // An id not found in the queue gives -1, which setQueueItemIndex rejects in its bounds
        // check.
        val itemIndex = queue.indexOfFirst { it.queueId == item.queueId }
        setQueueItemIndex(itemIndex)
    }

    /**
     * Called while dragging. It only records the target and does not touch the player. For
     * example, a 200000 ms duration at fraction 0.4 gives a target of 80000. Without a known
     * duration the drag is ignored.
     */
    fun onSeek(progressFraction: Float) {
        val currentProgress = getCurrentProgress() ?: return
        val durationMillis = currentProgress.getDurationOrNull() ?: return
        val newSeekTo = (durationMillis * progressFraction).toLong()
        currentAudioPendingSeek = CurrentAudioPendingSeek.Ongoing(newSeekTo)
    }

    /**
     * Moves an Ongoing drag to Processing before calling seek. Any state emitted during the seek
     * then already sees Processing, and the shown position holds at the target until
     * updatePendingSeek matches it. A second call does nothing while Processing.
     */
    fun onSeekFinished() {
        when (val pendingSeek = currentAudioPendingSeek) {
            is CurrentAudioPendingSeek.None,
            is CurrentAudioPendingSeek.Processing,
            -> return

            is CurrentAudioPendingSeek.Ongoing -> {
                val newSeekTo = pendingSeek.seekTo
                currentAudioPendingSeek = CurrentAudioPendingSeek.Processing(newSeekTo)
                activePlayer?.seek(newSeekTo)
            }
        }
    }

    /**
     * Sends a share tracking event only when the playable has a tracking id.
     */
    fun onShareButtonPressed() {
        playable?.let { playable ->
            playable.trackingId?.let { trackingId ->
                val event = AudioUiInteractionItemClickFactory.createFullscreenPlayerShareEvent(trackingId)
                tracker.track(event)
            }
        }
    }

    fun onSpeedClick() {
        activePlayer?.setNextPlaybackSpeed()
    }

    /**
     * The flag is true between onStart and onStop only.
     */
    fun onStart() {
        audioContextHolder.isFullscreen = true
    }

    fun onStop() {
        audioContextHolder.isFullscreen = false
    }

    /**
     * Performs the save or delete on viewModelScope, then tracking, then the platform message.
     * isSeriesFavorited is not set here; it follows the favourite flow observed in
     * observePlayableSeriesFavoriteState. A missing series name is saved as an empty title.
     */
    fun setIsSeriesFavorited(isFavorited: Boolean) {
        val seriesId = this.seriesId ?: return
        viewModelScope.launch {
            if (isFavorited) {
                val typeData = playable?.typeData
                val favourite = Favourite(
                    id = seriesId,
                    title = getPodcastSeriesName(typeData).orEmpty(),
                    imageUrl = getPodcastSeriesImage(typeData),
                    episodeCount = getPodcastSeriesEpisodeCount(typeData),
                )
                saveFavouriteUseCase(favourite, FavouriteType.Series)
                tracker.track(
                    event = AudioUiInteractionFavoriteFactory.createAddEvent(
                        screenName = AudioUiInteractionAmaliaAudioOrigin.PODCAST_PLAYER,
                        seriesId = seriesId,
                    ),
                )
                platformMessageHandler.onMessage(
                    MCDPGPlatformMessage.Favourite.FullscreenAudioPlayerSeries.Added,
                )
            } else {
                deleteFavouriteUseCase(id = seriesId, type = FavouriteType.Series)
                tracker.track(
                    event = AudioUiInteractionFavoriteFactory.createRemoveEvent(
                        screenName = AudioUiInteractionAmaliaAudioOrigin.PODCAST_PLAYER,
                        seriesId = seriesId,
                    ),
                )
                platformMessageHandler.onMessage(
                    MCDPGPlatformMessage.Favourite.FullscreenAudioPlayerSeries.Removed,
                )
            }
        }
    }

    /**
     * Ignores the current index, the no-queue case and out-of-range values. An accepted index is
     * stored at once so the UI updates before playback changes.
     */
    fun setQueueItemIndex(itemIndex: Int) {
        if (currentItemIndex == itemIndex) {
            return
        }

        if (!hasQueue) {
            return
        }

        if (itemIndex < 0 || itemIndex >= queue.size) {
            return
        }

        currentItemIndex = itemIndex

        // The old item is paused right away, while the new item starts only after the debounce.
        activePlayer?.pause()

        // Tapping next three times within 500 ms cancels the first two jobs, so only playItemAt
        // for the final index runs.
        startingPlayJob?.cancel("Playing new item")
        startingPlayJob = viewModelScope.launch {
            delay(itemChangeDebounce)
            queuePlayer.playItemAt(itemIndex, AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay)
        }
    }

    // endregion
}
