/*
 * Runs a task repeatedly at a fixed interval, invoking it on the main dispatcher, and lets the
 * loop be paused and resumed partway through an interval. start launches the loop job; pause
 * cancels it and records how long the current iteration had run, which the next start subtracts
 * from its first delay. stop cancels the job and clears all progress. Instances come from the
 * Factory, which uses its IO dispatcher as the default context.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AmaliaDelayedLoopableTask private constructor(
    private val interval: kotlin.time.Duration,
    private val iterations: Int,
    private val task: () -> Unit,
    private val coroutineContext: CoroutineContext,
    private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * A new CoroutineScope is built on each access, wrapping the same context.
     */
    private val scope get() = CoroutineScope(coroutineContext)
    private var ranIterationTime: Long = 0
    private var loopStartTime: Long = 0
    private var currentIteration: Int = 0
    private var taskJob: Job? = null

    val isRunning get() = taskJob?.isActive == true

    fun pause() {
        taskJob?.cancel()
        taskJob = null
        // For example, with a 1000 ms interval, pausing 300 ms after loopStartTime stores 300, so
        // the resumed first wait is 700 ms.
        ranIterationTime = System.currentTimeMillis() - loopStartTime
    }

    fun start() {
        // Make sure the old job is stopped
        taskJob?.cancel()
        taskJob = null
        // create a new job
        taskJob = scope.launch {
            while (currentIteration <= iterations) {
                // Set the loop start time to this moment
                loopStartTime = System.currentTimeMillis()
                // delay, but subtract what we already ran
                delay(interval.inWholeMilliseconds - ranIterationTime)
                // Invoke on the mainDispatcher
                withContext(mainDispatcher) {
                    task()
                }
                // Reset the ran time to 0 after the delay
                ranIterationTime = 0
                // currentIteration survives pause and start, so resuming continues the count; only
                // stop resets it.
                currentIteration++
            }
        }
    }

    fun stop() {
        // Clean up
        ranIterationTime = 0
        loopStartTime = 0
        currentIteration = 0
        taskJob?.cancel()
        taskJob = null
    }

    internal class Factory(
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher
    ) {
        fun create(
            coroutineContext: CoroutineContext = ioDispatcher,
            interval: kotlin.time.Duration,
            iterations: Int,
            task: () -> Unit
        ) = AmaliaDelayedLoopableTask(
            interval = interval,
            iterations = iterations,
            task = task,
            coroutineContext = coroutineContext,
            mainDispatcher = mainDispatcher
        )
    }
}
