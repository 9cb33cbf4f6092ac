/*
 * Tracks the most recently created, started or resumed activity through one application-wide
 * lifecycle callback, and counts activities between resume and pause. Call register first; until
 * then currentActivity is empty and withActivity does nothing.
 */
package nl.garnolin.mcdpg.amalia.util.platform.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

object AmaliaLifecycle {

    /**
     * Held weakly so a finished activity can be collected; get() then returns null and
     * withActivity skips its block.
     */
    var currentActivity: WeakReference<Activity?> = WeakReference(null)
        private set

    /**
     * Rises on each resume and falls on each pause, so a handover from one activity to another
     * goes 1 to 0 to 1.
     */
    var activeActivities: Int = 0
        private set

    /**
     * If the context is not an Application, the safe cast gives null and no callbacks are
     * registered.
     */
    private fun registerActivityLifecycle(appContext: Context) {
        (appContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
                activeActivities += 1
            }

            override fun onActivityPaused(activity: Activity) {
                activeActivities -= 1
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        })
    }

    fun register(context: Context) {
        registerActivityLifecycle(context.applicationContext!!)
    }

    inline fun withActivity(block: Activity.() -> Unit) {
        currentActivity.get()?.block()
    }
}
