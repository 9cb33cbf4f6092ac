/*
 * Loads one article's audio and exposes a single UI state for an embedded player of it.
 * Construction starts a fetch on an IO-backed scope; on success the item is mapped to a playable,
 * a player is taken from the coordinator, and that player's state is collected. Three observed
 * properties (player state, fetch state and the auth-check flag) each trigger a recomputation of
 * the UI state, which is built off the main thread and then published on the main dispatcher. play
 * either refetches when there is no player or goes through the auth gate, after which the shared
 * queue is filled from the current item and the recommendations. dispose cancels the scope, so
 * later calls that launch on it do none of their work.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaElveNia
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaRepository
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGElveNiaPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGElveNiaState
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.core.ext.getRemainingMillis
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * The scope runs on ioDispatcher by default; mainDispatcher is used only for the auth gate and for
 * writing the published state.
 */
public class MCDPGElveNiaPlayer internal constructor(
    private val itemMetadata: MCDPGElveNiaMetadata,
    private val elveNiaRepository: AmaliaElveNiaRepository,
    private val elveNiaMapper: AmaliaElveNiaMapper,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    private val queueHolder: AmaliaAudioQueueHolder,
    private val audioSharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder,
) {
    /**
     * Null until a fetch succeeds and again after dispose; play treats null as a reason to fetch
     * again.
     */
    private var player: AmaliaAudioPlayer? = null
    /**
     * Replaced on every successful fetch so that only the newest player's states reach
     * playerState.
     */
    private var playerStateCollectJob: Job? = null
    /**
     * Fixed click-to-play embed parameters, passed into every mapping to a playable.
     */
    private val trackingParameters: AmaliaAudioTrackingParameters =
        AmaliaAudioTrackingParameters(
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.ElveNiaEmbed,
        )
    /**
     * Used as the player-history key id as well as in log and cancel messages.
     */
    private val publicationId: String = itemMetadata.articleUrn
    /**
     * Every coroutine of this instance runs here, so one cancel stops fetches, state collection
     * and pending state updates together.
     */
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher)
    /**
     * Delegates.observable fires on every assignment, even of an equal value, so each set launches
     * a fresh state computation.
     */
    private var playerState: AmaliaAudioPlayerState? by updatesState(null)
    private var fetchState: FetchState by updatesState(FetchState.InProgress)
    private var isCheckingAuth: Boolean by updatesState(false)
    /**
     * A plain field: changing it does not recompute the UI state, it only feeds setupQueue.
     */
    private var recommendations: List<MCDPGElveNiaMetadata> = emptyList()

    private val stateMutable: MutableStateFlow<MCDPGElveNiaState> =
        MutableStateFlow(MCDPGElveNiaState.Loading)
    val state: StateFlow<MCDPGElveNiaState> = stateMutable.asStateFlow()

    /**
     * Runs after all properties above are initialised, including stateMutable, which the first
     * fetchState assignment already reaches through updateState.
     */
    init {
        scope.launch { fetchAudioItem() }
    }

    private fun disposePlayer() {
        player?.dispose()
        player = null
    }

    private suspend fun fetchAudioItem() {
        // During a retry this shows Loading only if the player is inactive or absent, because
        // getNewState checks player state first.
        fetchState = FetchState.InProgress

        val result = elveNiaRepository.fetchElveNiaFromMetadata(itemMetadata)
        when (result) {
            is AmaliaResult.Failure -> {
                val e = result.e
                log("Failed to fetch article audio item: $publicationId", throwable = e)
                fetchState = FetchState.Failure(e)
            }
            is AmaliaResult.Success -> {
                val item = result.value
                val playableItem = elveNiaMapper.toPlayable(
                    audio = item,
                    queueId = item.articleUrn,
                    trackingParameters = trackingParameters,
                )
                fetchState = FetchState.Success(item)
                val newPlayer = playerCoordinator.getPlayer(playable = playableItem)

                // Cancelling the old collection first keeps the previous player's late states from
                // overwriting the new one's.
                playerStateCollectJob?.cancel("Player changed")
                playerStateCollectJob = scope.launch {
                    newPlayer.stateFlow.collect(::onPlayerStateChange)
                }

                // When the player changed, stop the previous player and release resources
                player?.stop()
                disposePlayer()
                player = newPlayer
            }
        }
    }

    private fun getRemainingDuration(progress: AmaliaProgress): AmaliaAccessibleDuration {
        return getRemainingDuration(progress.getRemainingMillis())
    }

    /**
     * The same millis value feeds the raw field, the text form from toHHmSS and the spoken
     * description from the formatter.
     */
    private fun getRemainingDuration(millis: Long): AmaliaAccessibleDuration {
        return AmaliaAccessibleDuration(
            millis = millis,
            formattedText = millis.toHHmSS(),
            contentDescription = contentDescriptionFormatter.formatDuration(millis),
        )
    }

    /**
     * Priority order: a live player state wins; otherwise fetch failure, then fetch in progress,
     * then a pending auth check, then the saved remaining time. Completed and Seeking both show as
     * Paused with the remaining time from their progress, and Buffering shows as Loading.
     */
    private suspend fun getNewState(): MCDPGElveNiaState {
        val currentPlayerState = playerState
        when (val playerPlaybackState = currentPlayerState?.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Playing ->
                return MCDPGElveNiaState.Ready(
                    getRemainingDuration(progress = playerPlaybackState.progress),
                    MCDPGElveNiaPlaybackState.Playing,
                )
            is AmaliaAudioPlayerPlaybackState.Content.Paused ->
                return MCDPGElveNiaState.Ready(
                    getRemainingDuration(progress = playerPlaybackState.progress),
                    MCDPGElveNiaPlaybackState.Paused,
                )
            is AmaliaAudioPlayerPlaybackState.Content.Buffering ->
                return MCDPGElveNiaState.Loading
            is AmaliaAudioPlayerPlaybackState.Content.Error ->
                return MCDPGElveNiaState.Error(error = playerPlaybackState.exception)
            is AmaliaAudioPlayerPlaybackState.Content.Completed ->
                return MCDPGElveNiaState.Ready(
                    getRemainingDuration(progress = playerPlaybackState.progress),
                    MCDPGElveNiaPlaybackState.Paused,
                )
            is AmaliaAudioPlayerPlaybackState.Content.Seeking ->
                return MCDPGElveNiaState.Ready(
                    getRemainingDuration(progress = playerPlaybackState.progress),
                    MCDPGElveNiaPlaybackState.Paused,
                )
            is AmaliaAudioPlayerPlaybackState.Inactive, null -> {}
        }

        // Copied to a local because a delegated property cannot be smart cast.
        val fetchState = fetchState
        if (fetchState is FetchState.Failure) return MCDPGElveNiaState.Error(fetchState.error)

        if (fetchState is FetchState.InProgress) {
            return MCDPGElveNiaState.Loading
        }

        if (isCheckingAuth) return MCDPGElveNiaState.Loading

        // This cast cannot fail: the other two FetchState cases have already returned above.
        fetchState as FetchState.Success
        val remainingDuration = loadRemainingDuration(fetchState.item)
        return MCDPGElveNiaState.Ready(
            getRemainingDuration(remainingDuration),
            MCDPGElveNiaPlaybackState.Paused,
        )
    }

    // A saved remaining time of 0 means nothing was saved, so the full duration is used
    private suspend fun loadRemainingDuration(item: AmaliaElveNia): Long {
        val duration = item.duration
        val key = playerHistoryKeyProvider.getKeyArticle(id = publicationId)
        val existingDuration = playerHistoryRepository.getSavedRemaining(key = key)
        // For example, with a duration of 600000 a saved 30000 gives 30000, while a saved 0 gives
        // 600000.
        return if (existingDuration != 0L) existingDuration else duration
    }

    /**
     * Passed to collect as a method reference, so it runs on the scope's dispatcher for each
     * emitted state.
     */
    private fun onPlayerStateChange(state: AmaliaAudioPlayerState) {
        playerState = state
    }

    /**
     * With no recommendations the shared queue is cleared; otherwise the current item goes first
     * and the recommendations follow in their given order.
     */
    private fun setupQueue() {
        if (recommendations.isEmpty()) {
            queueHolder.clear()
        } else {
            // A successful fetch supplies the fields, with image and share URLs falling back to
            // the constructor metadata when null; without a successful fetch the constructor
            // metadata is used as is.
            val metadata = when (val currentFetchState = fetchState) {
                is FetchState.Success -> {
                    val item = currentFetchState.item
                    MCDPGElveNiaMetadata(
                        item.articleUrn,
                        item.title,
                        item.imageUrl ?: itemMetadata.imageUrl,
                        item.shareUrl ?: itemMetadata.shareUrl,
                        item.isPremium,
                    )
                }
                is FetchState.Failure, FetchState.InProgress -> itemMetadata
            }
            val currentEpisodeQueueItem = AmaliaAudioQueueItem.ElveNiaMetadata(metadata)
            val recommendationsQueueItems = recommendations.map {
                AmaliaAudioQueueItem.ElveNiaMetadata(it)
            }
            val items = listOf(currentEpisodeQueueItem) + recommendationsQueueItems
            queueHolder.set(items)
        }
    }

    private fun startPlayback() {
        val currentPlayer = player
        if (currentPlayer == null) {
            log("Cannot start playback - player is null")
            return
        }

        // Set before launching so the UI shows Loading straight away when the player is idle; in
        // this code it is cleared only in the gate's onResult.
        isCheckingAuth = true
        // This launch overrides the scope's IO dispatcher with the main one for the auth gate
        // call.
        scope.launch(mainDispatcher) {
            audioAuthGateStarter.playAudioContent(
                player = currentPlayer,
                startPosition = AmaliaAudioPlayerStartPosition.Beginning,
                onResult = {
                    isCheckingAuth = false
                    setupQueue()
                },
            )
        }
    }

    /**
     * getNewState may read the history repository, so it runs on the scope and only the assignment
     * moves to main.
     */
    private fun updateState() {
        scope.launch {
            val newState = getNewState()
            withContext(mainDispatcher) {
                stateMutable.value = newState
            }
        }
    }

    // Delegate that recomputes the UI state whenever the property changes
    private fun <T> updatesState(initialValue: T): ReadWriteProperty<Any?, T> =
        Delegates.observable(initialValue) { _, _, _ -> updateState() }

    /**
     * The scope is cancelled before the player is released, so collection and pending updates stop
     * first.
     */
    fun dispose() {
        scope.cancel("Player is disposed for: $publicationId")
        disposePlayer()
    }

    /**
     * Does nothing when no player exists yet.
     */
    fun pause() {
        player?.pause()
    }

    /**
     * The player is also null while the first fetch is still running, so play in that window
     * starts a second fetch.
     */
    fun play() {
        when {
            player == null -> retryFetch()
            else -> startPlayback()
        }
    }

    /**
     * fetchAudioItem suspends until done, so the fetchState read afterwards is this fetch's
     * result; playback starts only on success.
     */
    fun retryFetch() {
        scope.launch {
            fetchAudioItem()
            when (fetchState) {
                is FetchState.Success -> startPlayback()
                else -> {}
            }
        }
    }

    /**
     * The queue is rebuilt now only if this player's playable is the shared player's current owner
     * (compared with equals); otherwise the list waits for the next startPlayback. With no player
     * the comparison is against null, so it holds only when the holder has no owner either.
     */
    fun setRecommendations(recommendations: List<MCDPGElveNiaMetadata>) {
        this.recommendations = recommendations

        val currentOwner = audioSharedPlayerOwnerHolder.currentOwner
        val isOwned = currentOwner == this.player?.playable
        if (isOwned) {
            setupQueue()
        }
    }

    /**
     * Drives getNewState together with the player state; InProgress is the initial value and the
     * value during each refetch.
     */
    private sealed interface FetchState {
        object InProgress : FetchState
        data class Success(val item: AmaliaElveNia) : FetchState
        data class Failure(val error: Throwable) : FetchState
    }
}
