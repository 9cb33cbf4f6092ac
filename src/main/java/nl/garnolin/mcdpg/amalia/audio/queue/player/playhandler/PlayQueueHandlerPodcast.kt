/*
 * Plays a podcast queue item. On the IO dispatcher it looks up an id for the podcast and resolves
 * an intent built from that id, the queue id and the tracking parameters into a playable. It then
 * checks authorization for the same id. An authorized request plays the resolved playable, and any
 * other plays a premium placeholder from the audio config. Only the playback step switches to the
 * main dispatcher. Each failure stops the flow without playing anything, and only a failed id
 * lookup is reported to the monitor.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioConfigRepository
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.elvenia.PlayQueueHandlerElveNiaCommon
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PlayQueueHandlerPodcast(
    private val podcastRepository: AmaliaPodcastRepository,
    private val audioConfigRepository: AmaliaAudioConfigRepository,
    private val monitor: Monitor,
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
    private val podcastIntentResolver: AmaliaPodcastIntentResolver,
    private val playQueueHandlerElveNiaCommon: PlayQueueHandlerElveNiaCommon,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The whole body, including the repository, config and resolver calls, runs on the IO
     * dispatcher, and the function returns Unit either way.
     */
    suspend fun handle(queueItem: AmaliaAudioQueueItem.Podcast, startingMethod: AmaliaAudioTrackingParameters.StartingMethod, playerPlaybackMode: MCDPGAudioPlayerPlaybackMode): Unit = withContext(ioDispatcher) {
        when (val result = podcastRepository.getMcId(queueItem.podcastId)) {
            is AmaliaResult.Success -> {
                val trackingParameters = AmaliaAudioTrackingParameters(
                    startingMethod = startingMethod,
                    playerPlaybackMode = playerPlaybackMode
                )
                playWithAuthCheck(result.value, trackingParameters, queueItem)
            }
            is AmaliaResult.Failure -> {
                // This branch only reports the failure, so nothing is played and the error is not
                // rethrown.
                monitor.sendException(result.e)
            }
        }
    }

    /**
     * Returns a copy of the resolved playable with its url replaced by the configured premium
     * episode and marked premium, keeping its other fields. The result is null when the config,
     * its premium decoration or the episode is missing.
     */
    private suspend fun getPremiumPlaceholder(contentPlayable: AmaliaAudioPlayable): AmaliaAudioPlayable? {
        val response = audioConfigRepository.getConfig()
        val premiumPodcast = response?.premiumAudioDecoration?.podcastEpisode

        return premiumPodcast?.let {
            contentPlayable.copy(url = premiumPodcast, isPremium = true)
        }
    }

    /**
     * The player is fetched and started on the main dispatcher, and the IO-side caller suspends
     * until this finishes.
     */
    private suspend fun playPlayable(playable: AmaliaAudioPlayable): Unit = withContext(mainDispatcher) {
        playerCoordinator.getPlayer(playable).also { player ->
            player.play(AmaliaAudioPlayerStartPosition.Beginning)
            player.dispose()
        }
    }

    private suspend fun playWithAuthCheck(
        mcId: String,
        trackingParameters: AmaliaAudioTrackingParameters,
        queueItem: AmaliaAudioQueueItem.Podcast
    ) {
        // A failed resolution returns here silently, with no monitoring and no placeholder.
        val playable = AmaliaPodcastIntent(mcId, queueItem.queueId, trackingParameters).resolve() ?: return

        // Authorization is checked against the same id that was used to build the intent.
        val content = MCDPGAudioAuthContent.Podcast(authId = mcId)

        if (playQueueHandlerElveNiaCommon.checkAuthorization(content)) {
            playPlayable(playable)
        } else {
            // Not authorized: play the configured premium placeholder episode, if there is one
            getPremiumPlaceholder(playable)?.let {
                playPlayable(it)
            }
        }
    }

    /**
     * Turns the resolver's result into a nullable playable, so any failure becomes null and its
     * details are dropped.
     */
    private suspend fun AmaliaPodcastIntent.resolve(): AmaliaAudioPlayable? {
        return when (val result = podcastIntentResolver.resolve(intent = this)) {
            is AmaliaPodcastIntentResolveResult.Failure -> null
            is AmaliaPodcastIntentResolveResult.Success -> result.playable
        }
    }
}
