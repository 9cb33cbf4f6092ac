/*
 * Plays a queue item that is identified by an id. It builds tracking parameters from the starting
 * method and playback mode, then wraps them with the item's mcId and queueId into an intent. It
 * resolves that intent, and only a successful resolution reaches the shared common handler. A
 * failed resolution ends the call without playing.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.elvenia

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntent
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntentResolveResult
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntentResolver
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters.StartingMethod
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode

internal class PlayQueueHandlerElveNiaId(
    private val intentResolver: AmaliaElveNiaIntentResolver,
    private val ioDispatcher: CoroutineDispatcher,
    private val playQueueHandlerElveNiaCommon: PlayQueueHandlerElveNiaCommon
) {
    public suspend fun handle(
        queueItem: AmaliaAudioQueueItem.ElveNiaId,
        startingMethod: StartingMethod,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode
    ) = withContext(ioDispatcher) {
        val trackingParameters = AmaliaAudioTrackingParameters(startingMethod, playerPlaybackMode)
        playMcId(queueItem.mcId, trackingParameters, queueItem)
    }

    private suspend fun playMcId(mcId: String, trackingParameters: AmaliaAudioTrackingParameters, queueItem: AmaliaAudioQueueItem.ElveNiaId) {
        val intent = AmaliaElveNiaIntent(mcId, queueItem.queueId, trackingParameters)
        // A failed resolution comes back as null, and the elvis return leaves early. Nothing is
        // passed to the common handler, and no failure is reported from here.
        val resolveResult = resolve(intent) ?: return
        playQueueHandlerElveNiaCommon.playElveNia(resolveResult)
    }

    /**
     * Turns the resolver's sealed result into a nullable playable: Success yields its playable and
     * Failure yields null, dropping any failure details.
     */
    private suspend fun resolve(intent: AmaliaElveNiaIntent): AmaliaAudioPlayable? {
        return when (val res = intentResolver.resolve(intent)) {
            is AmaliaElveNiaIntentResolveResult.Success -> res.playable
            is AmaliaElveNiaIntentResolveResult.Failure -> null
        }
    }
}
