/*
 * Runs a fixed list of startup tasks for an activity in order, then signals readiness through a
 * state flow. initialize suspends through each task's run with the activity and then sets ready to
 * true. whenReady lets callers observe that flag: a caller that subscribes before initialization
 * finishes receives false first and then true.
 */
package app.startup

import android.app.Activity
import app.logging.AppLogger
import app.push2.TokenFetcher
import app.startup3.CrashReportingInitializer
import app.startup3.DynamicConfigInitializer
import app.startup3.InstallationTracker
import app.tracking2.PopularParamsProvider
import com.pritefen.extension.getActivityAppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile

class ApplicationStartup(private val activity: Activity) {

    init {
        AppLogger.log("Initialized ${ApplicationStartup::class.java.simpleName} in ${activity.javaClass.simpleName}")
    }

    private val ready = MutableStateFlow(false)

    /**
     * Tasks run in list order in initialize. The installation tracker gets the activity's app
     * component as its user session.
     */
    private val components: List<StartupTask> = listOf(
        CrashReportingInitializer(),
        DynamicConfigInitializer(),
        InstallationTracker(
            provider = PopularParamsProvider,
            userSession = activity.getActivityAppComponent(),
            pushTokenStorage = TokenFetcher()
        )
    )

    interface Factory {
        fun create(activity: Activity): ApplicationStartup
    }

    /**
     * If a task throws, the loop stops and ready stays false, so whenReady callbacks only ever
     * receive false.
     */
    suspend fun initialize() {
        components.forEach { component ->
            AppLogger.log("Initializing ${component.javaClass.simpleName}")
            component.run(activity)
            AppLogger.log("Done")
        }

        AppLogger.log("Application components initialized")
        ready.value = true
    }

    fun whenReady(onComplete: (Boolean) -> Unit) {
        // Collection ends once true has been delivered, so this coroutine lives until initialization
        // completes or it is cancelled; each call starts another one on an unscoped main-thread scope.
        CoroutineScope(Dispatchers.Main).launch {
            // StateFlow delivers its current value first. A call made after initialization gets
            // true at once and stops. A call made before gets false, then true.
            ready.transformWhile { value ->
                emit(value)
                !value
            }.collect(ApplicationReadyCollector(onComplete))
        }
    }

    /**
     * Adapts the callback to a FlowCollector; each emitted flag is passed straight through.
     */
    private class ApplicationReadyCollector(
        private val onComplete: (Boolean) -> Unit
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onComplete(value)
        }
    }

}
