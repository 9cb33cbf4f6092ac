package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A cancelable action queue.
 *
 * On creation, this object starts a job that calls the actions (synchronously on mainDispatcher)
 * already queued after a delay. After this job the all actions are called in the way they are added or async after the job has finished.
 *
 * Calling the cancel method will make sure no action is called. When cancel has been called the upcoming actions are not queued again
 * (the caller handles this), calling the invoke method (with an action) will call the action in a blocking call or when the job has finished.
 *
 * @param mainDispatcher CoroutineDispatcher - The main dispatcher (is used for invoking actions)
 * @param ioDispatcher CoroutineDispatcher - The IO dispatcher (is used for the delay)
 * @param delayTime Duration - The delay time to delay the operations on.
 */
class CancelableActionsQueue private constructor(
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    delayTime: kotlin.time.Duration
) {
    private val actions: MutableList<() -> Unit> = ArrayList()
    /**
     * Starts on construction. The actions run on mainDispatcher after the delay on ioDispatcher.
     */
    private val initialJob: Job = CoroutineScope(mainDispatcher).launch {
        withContext(ioDispatcher) {
            // Delay the first action
            delay(delayTime)
        }
        // Actions queued during the delay run here, in the order they were added.
        invokeActions()
    }

    // Keep track of actions not queued (to block the queue)
    private var isCanceledPrematurely: Boolean = false

    /**
     * Invokes the stored actions until all are called.
     */
    private fun invokeActions() {
        // Actions are removed one at a time, so an action added while the queue drains still runs
        // in this same pass.
        while (actions.isNotEmpty()) {
            actions.removeFirstOrNull()?.invoke()
        }
    }

    /**
     * Cancels the queue, no other action will be called. Do not queue new actions when you call cancel.
     */
    fun cancel() {
        // Stop the initial job
        initialJob.cancel()
        // Clean up the actions
        isCanceledPrematurely = actions.isNotEmpty()
        // isCanceledPrematurely is true only when actions were still pending. From then on, invoke
        // no longer adds anything.
        actions.clear()
    }

    /**
     * Adds an action to the queue and invokes.
     * When the initial job is no longer active it will invoke all the old queued actions and the new one in a sync way.
     *
     * After that only the new ones.
     *
     * Calling cancel directly after calling this action will make sure this new action is also not called.
     *
     * @param action The action to queue
     */
    operator fun invoke(action: () -> Unit) {
        // Alter the queue to accept the new action
        if (!isCanceledPrematurely) {
            actions.add(action)
        }
        // Once the initial job has ended or been cancelled, each invoke drains the queue at once
        // on the calling thread.
        if (!initialJob.isActive) {
            invokeActions()
        }
    }

    internal class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher
    ) {
        /**
         * Each queue starts its own delay as soon as it is created here.
         */
        fun create(delayTime: kotlin.time.Duration) = CancelableActionsQueue(mainDispatcher, ioDispatcher, delayTime)
    }
}
