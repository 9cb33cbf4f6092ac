/*
 * Plays a queue item that carries metadata instead of an id. The metadata is fetched through the
 * repository and mapped into a playable along with the item's queueId and tracking parameters.
 * That playable is then passed to the shared common handler. If the fetch fails, the failure goes
 * to the monitor and nothing plays.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.elvenia

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaElveNia
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaRepository
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters.StartingMethod
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PlayQueueHandlerElveNiaMetadata(
    private val elveNiaRepository: AmaliaElveNiaRepository,
    private val monitor: Monitor,
    private val mapper: AmaliaElveNiaMapper,
    private val playQueueHandlerElveNiaCommon: PlayQueueHandlerElveNiaCommon,
    private val ioDispatcher: CoroutineDispatcher
) {
    public suspend fun handle(
        queueItem: AmaliaAudioQueueItem.ElveNiaMetadata,
        startingMethod: StartingMethod,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode
    ) {
        // The tracking parameters and metadata are read on the caller's dispatcher. Only the
        // fetch, the mapping and the hand-over to the common handler move to the IO dispatcher.
        val pars = AmaliaAudioTrackingParameters(startingMethod, playerPlaybackMode)
        val metadata = queueItem.metadata
        withContext(ioDispatcher) {
            // On Failure, the exception goes to the monitor instead of being rethrown, so handle
            // returns normally whether or not anything plays.
            when (val res = elveNiaRepository.fetchElveNiaFromMetadata(metadata)) {
                is AmaliaResult.Success -> play(res.value, pars, queueItem)
                is AmaliaResult.Failure -> monitor.sendException(res.e)
            }
        }
    }

    private suspend fun play(audio: AmaliaElveNia, trackingParameters: AmaliaAudioTrackingParameters, queueItem: AmaliaAudioQueueItem.ElveNiaMetadata) {
        // The mapping combines the fetched audio with the queue item's queueId and the tracking
        // parameters, the same inputs the id-based handler puts into its intent.
        val playable = mapper.toPlayable(audio, queueItem.queueId, trackingParameters)
        playQueueHandlerElveNiaCommon.playElveNia(playable)
    }
}
