package nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Encapsulates a two-step action confirmation.
 *
 * @property applicationContext The context used to show the toasts which will contain the confirmation request text
 * @property ioDispatcher The dispatcher used to execute this logic.
 *
 */
public class AmaliaActionConfirmationDispatcher internal constructor(
    private val applicationContext: Context,
    ioDispatcher: CoroutineDispatcher
) {

    private companion object {
        /**
         * Window after the first call in which a second call confirms the action, e.g. a second
         * tap 3 seconds after the first runs it, one at 5 seconds shows the toast again.
         */
        private val CONFIRMATION_TIMEOUT = 4.seconds
    }

    private val stageScope = CoroutineScope(ioDispatcher)
    private var stageJob: Job? = null
    private var isInSecondStage: Boolean = false

    private fun invokeFirstStage(confirmationText: String) {
        // The flag is set before the toast and timer start, so the next call takes the confirm
        // branch right away.
        isInSecondStage = true
        showConfirmationToast(confirmationText)
        startSecondStageTimeout()
    }

    private fun invokeSecondStage(onActionConfirmed: () -> Unit) {
        // Cancels the pending timeout so it cannot clear the flag after the action has already
        // been confirmed.
        stageJob?.cancel()
        isInSecondStage = false
        onActionConfirmed()
    }

    private fun showConfirmationToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    private fun startSecondStageTimeout() {
        // Cancels any earlier timer so only the latest first stage decides when the window ends.
        stageJob?.cancel()
        stageJob = stageScope.launch {
            delay(CONFIRMATION_TIMEOUT)
            // After the timeout the next call starts over with a new toast.
            isInSecondStage = false
        }
    }

    /**
     * Execute this logic. At the first invoke, the specified confirmation text will be shown in a toast. If invoked
     * again within the confirmation timeout, the specified onActionConfirmed-action will be invoked.
     *
     * @param confirmationText The text shown at the first invoke
     * @param onActionConfirmed The action that will be executed when the action is confirmed
     */
    public operator fun invoke(confirmationText: String, onActionConfirmed: () -> Unit) {
        // Each call either opens the window or confirms within it, so calls alternate between
        // showing the toast and running the action.
        when {
            !isInSecondStage -> invokeFirstStage(confirmationText)
            isInSecondStage -> invokeSecondStage(onActionConfirmed)
        }
    }
}
