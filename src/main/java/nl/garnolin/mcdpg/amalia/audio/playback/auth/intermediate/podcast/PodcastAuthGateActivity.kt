/*
 * Gives its base activity an action queue and podcast auth content, both derived from the launch
 * intent that newIntent builds. The two intent values are read lazily by the argument providers on
 * first use. getAuthContent asks the injected repository to map the podcast id to the id used for
 * auth.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.AuthGateIntermediateBaseActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.koin.core.component.inject

internal class PodcastAuthGateActivity : AuthGateIntermediateBaseActivity() {

    /**
     * If the launch intent has no String under Arg.podcastId, the first read of this property
     * throws IllegalArgumentException.
     */
    private val podcastId: String by PodcastIntentArgProvider(Arg.podcastId, this)
    private val actionQueueArg: AmaliaAuthActionQueue by ActionQueueArgProvider(Arg.actionQueue, this)

    /**
     * The intent is first read when the base class asks for the queue, not when the activity is
     * created.
     */
    override val actionQueue get() = actionQueueArg

    override suspend fun getAuthContent(): AmaliaResult<MCDPGAudioAuthContent> {
        // A repository failure passes through unchanged. On success the value from getMcId, not
        // the incoming podcastId, becomes the Podcast content's authId.
        return when (val result = repository.getMcId(podcastId)) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> AmaliaResult.Success(
                MCDPGAudioAuthContent.Podcast(
                    authId = result.value
                )
            )
        }
    }

    /**
     * Koin's inject resolves the repository lazily on first use, so declaring it after
     * getAuthContent is harmless.
     */
    private val repository: AmaliaPodcastRepository by inject()

    companion object {
        fun newIntent(context: Context, podcastId: String, actionQueue: AmaliaAuthActionQueue) =
            Intent(context, PodcastAuthGateActivity::class.java).apply {
                // Both keys come from Arg, the same constants the delegates read, so writer and
                // readers stay in step.
                putExtra(Arg.podcastId, podcastId)
                putExtra(Arg.actionQueue, actionQueue)
            }
    }

    private object Arg {
        const val podcastId = "podcastIntent"
        const val actionQueue = "actionQueue"
    }
}
