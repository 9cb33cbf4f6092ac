/*
 * Trampoline activity that receives an action queue through its intent, starts every queued intent
 * as soon as it is created and then finishes without a visible transition.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue

class AmaliaLaunchIntentsActivity : AmaliaQueueIntentsActivity() {

    companion object {
        /**
         * The queue travels as a Parcelable extra under Arg.NEXT_INTENTS, the same key that
         * actionQueue reads back.
         */
        fun newIntent(context: Context, actionQueue: AmaliaAuthActionQueue) =
            Intent(context, AmaliaLaunchIntentsActivity::class.java).apply {
                putExtra(Arg.NEXT_INTENTS, actionQueue)
            }
    }

    private object Arg {
        const val NEXT_INTENTS = "ARG_NEXT_INTENT"
    }

    override val actionQueue: AmaliaAuthActionQueue by ActivityArgProvider(Arg.NEXT_INTENTS, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestContinue()
    }

    override fun cleanup() {
        // Nothing can be cleaned up
    }
}
