/*
 * Base activity that runs an AmaliaAuthActionQueue and then closes itself. Subclasses supply the
 * queue and a cleanup hook. requestContinue launches each StartIntent in list order and then
 * finishes, while requestExit finishes without launching anything. cleanup runs from endSafely and
 * again from onDestroy, so one normal exit calls it twice.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.auth.core.R
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction.StartIntent.Type
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent

abstract class AmaliaQueueIntentsActivity : AppCompatActivity(), AmaliaKoinComponent {

    protected abstract val actionQueue: AmaliaAuthActionQueue

    protected abstract fun cleanup()

    override fun onDestroy() {
        cleanup()
        super.onDestroy()
    }

    protected fun requestExit() {
        endSafely()
    }

    protected fun requestContinue() {
        proceedToActionQueue()
        endSafely()
    }

    /**
     * Actions of any other AmaliaAuthAction type are skipped silently.
     */
    private fun proceedToActionQueue() {
        actionQueue.values.forEach { action ->
            if (action is AmaliaAuthAction.StartIntent) {
                when (action.type) {
                    Type.Activity -> startActivity(action.intent)
                    Type.Service -> startService(action.intent)
                }
            }
        }
    }

    private fun endSafely() {
        cleanup()
        // The check keeps finish from being called again when the activity is already closing.
        if (!isFinishing) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Finish without a visible transition
        overridePendingTransition(R.anim.still, R.anim.still)
    }
}
