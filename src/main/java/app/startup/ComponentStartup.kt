/*
 * Initializes two startup steps, a cache and Fresco, for an activity in order, then flips a ready
 * state flow to true. whenReady reports that flag to a callback on the main thread and stops once
 * true arrives.
 */
package app.startup

import android.app.Activity
import app.logging.AppLogger
import app.startup3.CacheStartup
import app.startup3.FrescoStartup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile

class ComponentStartup(private val activity: Activity) {

    init {
        AppLogger.log("Initialized ${ComponentStartup::class.java.simpleName} in ${activity.javaClass.simpleName}")
    }

    private val ready = MutableStateFlow(false)

    private val components: List<StartupStep> = listOf(
        CacheStartup(),
        FrescoStartup()
    )

    interface Factory {
        fun create(activity: Activity): ComponentStartup
    }

    suspend fun initialize() {
        components.forEach { component ->
            AppLogger.log("Initializing ${component.javaClass.simpleName}")
            // Each step is awaited before the next one. An exception here skips the remaining
            // steps and leaves ready false.
            component.initialize(activity)
            AppLogger.log("Done")
        }

        AppLogger.log("Components initialized")
        ready.value = true
    }

    fun whenReady(onComplete: (Boolean) -> Unit) {
        // Each call launches a new coroutine on a fresh main-thread scope that is not tied to the
        // activity. It stays suspended until ready becomes true.
        CoroutineScope(Dispatchers.Main).launch {
            ready.transformWhile { value ->
                emit(value)
                // Returning !value ends collection right after true is emitted. A false value is
                // passed on and waiting continues.
                !value
            }.collect(ComponentReadyCollector(onComplete))
        }
    }

    private class ComponentReadyCollector(
        private val onComplete: (Boolean) -> Unit
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onComplete(value)
        }
    }

}
