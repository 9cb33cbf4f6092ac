/*
 * Reads an id and an action queue from its launch intent and supplies both to the shared auth-gate
 * base class as overrides. The id is resolved through the repository into article content.
 * newIntent writes the extras under the same Arg keys that the args delegates read.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.elvenia

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaRepository
import nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.AuthGateIntermediateBaseActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import org.koin.core.component.inject

internal class ElveNiaAuthGateActivity : AuthGateIntermediateBaseActivity() {

    private val mcId: String by args(Arg.mcId)

    private val actionQueueArg: AmaliaAuthActionQueue by args(Arg.actionQueue)

    private val elveNiaRepository: AmaliaElveNiaRepository by inject()

    override val actionQueue: AmaliaAuthActionQueue
        get() = actionQueueArg

    override suspend fun getAuthContent(): AmaliaResult<MCDPGAudioAuthContent> {
        // Success becomes Article content built from the fetched value's articleUrn. Failure is
        // returned unchanged, so repository errors reach the base class as they are.
        return when (val result = elveNiaRepository.fetchElveNiaFromMcId(mcId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(MCDPGAudioAuthContent.Article(result.value.articleUrn))
            is AmaliaResult.Failure -> result
        }
    }

    /**
     * Keys shared by the args delegates and newIntent. Renaming a key on only one side breaks the
     * extra lookup.
     */
    private object Arg {
        const val mcId = "mcId"
        const val actionQueue = "actionQueue"
    }

    companion object {

        fun newIntent(context: Context, mcId: String, actionQueue: AmaliaAuthActionQueue): Intent {
            return Intent(context, ElveNiaAuthGateActivity::class.java).apply {
                putExtra(Arg.mcId, mcId)
                putExtra(Arg.actionQueue, actionQueue)
            }
        }
    }
}
