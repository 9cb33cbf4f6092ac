package nl.garnolin.mcdpg.amalia.audio.playback.intent

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntent
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequest
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent

/**
 * Turns the public launch calls into handler calls, each with a queue request that decides what
 * happens to the current queue. Single launches clear it, queued launches replace it with the
 * given list, and the series launch asks for the episodes of one podcast.
 */
public class MCDPGAudioLauncher private constructor(
    private val audioLauncherHandler: AudioLauncherHandler,
) {

    /**
     * Instances are only made through create, so the handler always comes from the Amalia Koin
     * graph. Callers never supply their own handler.
     */
    public companion object {
        // Resolves an instance from the Amalia Koin root scope.
        private inline fun <reified T : Any> get(): T =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

        @OptIn(ExperimentalMCDPGAmaliaApi::class)
        public fun create(): MCDPGAudioLauncher {
            // Koin must already be started in AmaliaKoinContext before this runs. Otherwise
            // requireKoin fails, and its message says what was missing.
            return MCDPGAudioLauncher(get())
        }
    }

    /**
     * launchElveNiaId will start playing an article if the audio is available with the provided article mcId.
     * @param mcId the article mcId.
     * @param openFullscreenPlayer indicated whether or not the fullscreen player should be shown when starting the playback.
     * @param playerPlaybackMode the mode that this playback should occur in.
     * @param isAuthCheckEnabled indicated whether or not the authorization checks should be done for premium content.
     */
    public fun launchElveNiaId(
        mcId: String,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean,
    ) {
        // Starting a single article clears any existing queue instead of adding to it. Every
        // single-item launcher here does the same.
        launchElveNiaIdInternal(
            mcId = mcId,
            openFullscreenPlayer = openFullscreenPlayer,
            playerPlaybackMode = playerPlaybackMode,
            isAuthCheckEnabled = isAuthCheckEnabled,
            queueRequest = AmaliaAudioQueueRequest.Clear,
        )
    }

    /**
     * launchElveNiaMetadata will start playing an article if the audio is available. For this method all of the metadata of the article is already available.
     *
     * Most implementations of this SDK will not use this method, unless they have all of the playback-required metadata already available.
     *
     * @param metadata the metadata of the article that you want to play.
     * @param openFullscreenPlayer indicated whether or not the fullscreen player should be shown when starting the playback.
     * @param playerPlaybackMode the mode that this playback should occur in.
     * @param isAuthCheckEnabled indicated whether or not the authorization checks should be done for premium content.
     */
    public fun launchElveNiaMetadata(
        metadata: MCDPGElveNiaMetadata,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean,
    ) {
        launchElveNiaMetadataInternal(
            metadata = metadata,
            openFullscreenPlayer = openFullscreenPlayer,
            playerPlaybackMode = playerPlaybackMode,
            isAuthCheckEnabled = isAuthCheckEnabled,
            queueRequest = AmaliaAudioQueueRequest.Clear,
        )
    }

    /**
     * launchPodcast will start playing a podcast with the provided podcastId.
     * @param mcId the podcastId.
     * @param openFullscreenPlayer indicated whether or not the fullscreen player should be shown when starting the playback.
     * @param playerPlaybackMode the mode that this playback should occur in.
     * @param isAuthCheckEnabled indicated whether or not the authorization checks should be done for premium content.
     */
    public fun launchPodcast(
        mcId: String,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean = true,
    ) {
        // The same as launchSeriesQueuedPodcast except for the queue request. This one clears the
        // queue instead of filling it with episodes.
        launchPodcastInternal(
            mcId = mcId,
            openFullscreenPlayer = openFullscreenPlayer,
            playerPlaybackMode = playerPlaybackMode,
            isAuthCheckEnabled = isAuthCheckEnabled,
            queueRequest = AmaliaAudioQueueRequest.Clear,
        )
    }

    /**
     * launchQueue will start playing the queue item at the provided startIndex.
     * @param queueItems the queue that you want to start playing.
     * @param startIndex the index you want to start with.
     * @param openFullscreenPlayer indicated whether or not the fullscreen player should be shown when starting the playback.
     * @param playerPlaybackMode the mode that this playback should occur in.
     * @param isAuthCheckEnabled indicated whether or not the authorization checks should be done for premium content.
     *
     * @throws IllegalStateException if the start index is not inside the list of queue items.
     */
    public fun launchQueue(
        queueItems: List<AmaliaAudioQueueItem>,
        startIndex: Int,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean,
    ) {
        // Throws IllegalStateException, not IndexOutOfBoundsException, for a negative index, an
        // index past the end or an empty list. An empty list therefore can never start playback.
        // The whole list, not just the start item, becomes the queue.
        val queueItem = queueItems.getOrNull(startIndex) ?: throw IllegalStateException("Start index ($startIndex) is out of bounds of the items!")

        // The queue is passed on unchanged while the start item is sent by its own type. Mixed
        // item kinds are allowed in one queue.
        launchQueueItem(
            item = queueItem,
            openFullscreenPlayer = openFullscreenPlayer,
            playerPlaybackMode = playerPlaybackMode,
            isAuthCheckEnabled = isAuthCheckEnabled,
            queueRequest = AmaliaAudioQueueRequest.Items(queueItems),
        )
    }

    /**
     * launchQueuedElveNiaId will start playing the article at the provided startIndex.
     * @param queueItems the queue that you want to start playing.
     * @param startIndex the index you want to start with.
     * @param openFullscreenPlayer indicated whether or not the fullscreen player should be shown when starting the playback.
     * @param playerPlaybackMode the mode that this playback should occur in.
     * @param isAuthCheckEnabled indicated whether or not the authorization checks should be done for premium content.
     *
     * @throws IllegalStateException if the start index is not inside the list of queue items.
     */
    public fun launchQueuedElveNiaId(
        queueItems: List<AmaliaAudioQueueItem.ElveNiaId>,
        startIndex: Int,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean,
    ) {
        // The start item only supplies the mcId. The queue request still carries every
        // ElveNiaId, including the one that starts playing.
        val queueItem = queueItems.getOrNull(startIndex) ?: throw IllegalStateException("Start index ($startIndex) is out of bounds of the items!")

        launchElveNiaIdInternal(
            mcId = queueItem.mcId,
            openFullscreenPlayer = openFullscreenPlayer,
            playerPlaybackMode = playerPlaybackMode,
            isAuthCheckEnabled = isAuthCheckEnabled,
            queueRequest = AmaliaAudioQueueRequest.Items(queueItems),
        )
    }

    /**
     * launchQueuedElveNiaMetadata will start playing the article at the provided startIndex.
     * @param items the queue that you want to start playing.
     * @param startIndex the index you want to start with.
     * @param openFullscreenPlayer indicated whether or not the fullscreen player should be shown when starting the playback.
     * @param playerPlaybackMode the mode that this playback should occur in.
     * @param isAuthCheckEnabled indicated whether or not the authorization checks should be done for premium content.
     *
     * @throws IllegalStateException if the start index is not inside the list of queue items.
     */
    public fun launchQueuedElveNiaMetadata(
        items: List<MCDPGElveNiaMetadata>,
        startIndex: Int,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean,
    ) {
        // Each metadata entry is wrapped as ElveNiaMetadata so the queue uses the same item
        // type as launchQueue. For example, three entries with startIndex 1 play the second one,
        // with a queue of all three.
        val startItem = items.getOrNull(startIndex) ?: throw IllegalStateException("Start index ($startIndex) is out of bounds of the items!")

        launchElveNiaMetadataInternal(
            metadata = startItem,
            openFullscreenPlayer = openFullscreenPlayer,
            playerPlaybackMode = playerPlaybackMode,
            isAuthCheckEnabled = isAuthCheckEnabled,
            queueRequest = AmaliaAudioQueueRequest.Items(items.map { AmaliaAudioQueueItem.ElveNiaMetadata(it) }),
        )
    }

    /**
     * launchQueuedPodcast will start playing a podcast at the provided index.
     * @param queueItems the queue that you want to start playing.
     * @param startIndex the index you want to start with.
     * @param openFullscreenPlayer indicated whether or not the fullscreen player should be shown when starting the playback.
     * @param playerPlaybackMode the mode that this playback should occur in.
     *
     * @throws IllegalStateException if the start index is not inside the list of queue items.
     */
    public fun launchQueuedPodcast(
        queueItems: List<AmaliaAudioQueueItem.Podcast>,
        startIndex: Int,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
    ) {
        // This launcher has no isAuthCheckEnabled parameter, so authorization checks are always on
        // for queued podcasts.
        val startItem = queueItems.getOrNull(startIndex) ?: throw IllegalStateException("Start index ($startIndex) is out of bounds of the items!")

        launchPodcastInternal(
            mcId = startItem.podcastId,
            openFullscreenPlayer = openFullscreenPlayer,
            playerPlaybackMode = playerPlaybackMode,
            isAuthCheckEnabled = true,
            queueRequest = AmaliaAudioQueueRequest.Items(queueItems),
        )
    }

    /**
     * Plays one podcast and asks for a queue built from that podcast's episodes. The queue comes
     * from the mcId, not from a list the caller passes in.
     */
    public fun launchSeriesQueuedPodcast(
        mcId: String,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean = true,
    ) {
        launchPodcastInternal(
            mcId = mcId,
            openFullscreenPlayer = openFullscreenPlayer,
            playerPlaybackMode = playerPlaybackMode,
            isAuthCheckEnabled = isAuthCheckEnabled,
            queueRequest = AmaliaAudioQueueRequest.PodcastEpisode(mcId),
        )
    }

    /**
     * Radio always runs with authorization checks on and clears the queue. It takes no playback
     * mode, so no tracking parameters are built here.
     */
    public fun launchRadio(
        playable: AmaliaAudioPlayable,
        openFullscreenPlayer: Boolean,
    ) {
        audioLauncherHandler.handleRadio(
            playable = playable,
            openFullscreenPlayer = openFullscreenPlayer,
            doAuthCheck = true,
            queueRequest = AmaliaAudioQueueRequest.Clear,
        )
    }

    private fun launchQueueItem(
        item: AmaliaAudioQueueItem,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean,
        queueRequest: AmaliaAudioQueueRequest,
    ) {
        // The when has no else branch. If a new AmaliaAudioQueueItem subtype is added without a
        // branch here, the build fails, as long as the type stays sealed.
        when (item) {
            is AmaliaAudioQueueItem.ElveNiaMetadata -> {
                launchElveNiaMetadataInternal(
                    item.metadata,
                    openFullscreenPlayer = openFullscreenPlayer,
                    playerPlaybackMode = playerPlaybackMode,
                    isAuthCheckEnabled = isAuthCheckEnabled,
                    queueRequest = queueRequest,
                )
            }

            is AmaliaAudioQueueItem.ElveNiaId -> {
                launchElveNiaIdInternal(
                    item.mcId,
                    openFullscreenPlayer = openFullscreenPlayer,
                    playerPlaybackMode = playerPlaybackMode,
                    isAuthCheckEnabled = isAuthCheckEnabled,
                    queueRequest = queueRequest,
                )
            }

            is AmaliaAudioQueueItem.Podcast -> {
                launchPodcastInternal(
                    item.podcastId,
                    openFullscreenPlayer = openFullscreenPlayer,
                    playerPlaybackMode = playerPlaybackMode,
                    isAuthCheckEnabled = isAuthCheckEnabled,
                    queueRequest = queueRequest,
                )
            }

            is AmaliaAudioQueueItem.Playable -> {
                // Playable items go straight to the handler. They get no auth flag, no playback
                // mode and no ClickToPlay tracking, unlike the other three kinds.
                audioLauncherHandler.handlePlayable(
                    item.playable,
                    openFullscreenPlayer = openFullscreenPlayer,
                    queueRequest = queueRequest,
                )
            }
        }
    }

    private fun launchPodcastInternal(
        mcId: String,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean,
        queueRequest: AmaliaAudioQueueRequest,
    ) {
        // The same mcId is used as podcastId, contentId and queueId.
        audioLauncherHandler.handlePodcast(
            podcastId = mcId,
            podcastIntent = AmaliaPodcastIntent(
                contentId = mcId,
                queueId = mcId,
                trackingParameters = AmaliaAudioTrackingParameters(
                    startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                    playerPlaybackMode = playerPlaybackMode,
                ),
            ),
            openFullscreenPlayer = openFullscreenPlayer,
            doAuthCheck = isAuthCheckEnabled,
            queueRequest = queueRequest,
        )
    }

    private fun launchElveNiaIdInternal(
        mcId: String,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean,
        queueRequest: AmaliaAudioQueueRequest,
    ) {
        // The article mcId is used as both id and queueId.
        audioLauncherHandler.handleElveNiaId(
            AmaliaElveNiaIntent(
                id = mcId,
                queueId = mcId,
                trackingParameters = AmaliaAudioTrackingParameters(
                    startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                    playerPlaybackMode = playerPlaybackMode,
                ),
            ),
            openFullscreenPlayer = openFullscreenPlayer,
            doAuthCheck = isAuthCheckEnabled,
            queueRequest = queueRequest,
        )
    }

    private fun launchElveNiaMetadataInternal(
        metadata: MCDPGElveNiaMetadata,
        openFullscreenPlayer: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        isAuthCheckEnabled: Boolean,
        queueRequest: AmaliaAudioQueueRequest,
    ) {
        // Here the image context comes from the article URN in the metadata, not from an id passed
        // in.
        audioLauncherHandler.handleElveNiaMetadata(
            elveNiaMetadata = metadata,
            trackingParameters = AmaliaAudioTrackingParameters(
                startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                playerPlaybackMode = playerPlaybackMode,
            ),
            queueId = metadata.articleUrn,
            openFullscreenPlayer = openFullscreenPlayer,
            doAuthCheck = isAuthCheckEnabled,
            queueRequest = queueRequest,
        )
    }
}
