/*
 * Follows activity lifecycle callbacks to decide when the app as a whole launches and exits.
 * Activities are tracked by hash code in one set. A create, start, resume or pause seen while the
 * set is empty fires a launch event, and a stop that empties the set fires an exit event.
 * launchNotified allows one launch per session until an exit clears it, and configChanging lets
 * the stop after a configuration change pass without an exit.
 */
package app.monitor

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import conditions.AppEventType
import feedback.event.EventParams

class AppStateTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private val activeActivities = mutableSetOf<Int>()

    private var launchNotified = false
    private var paused = false
    private var configChanging = false

    private var onLaunch: ((EventParams) -> Unit)? = null
    private var onExit: ((EventParams) -> Unit)? = null

    fun setOnExit(listener: (EventParams) -> Unit) {
        this.onExit = listener
    }

    fun setOnLaunch(listener: (EventParams) -> Unit) {
        this.onLaunch = listener
    }

    /**
     * With checkAlreadyLaunch true, a launch is sent only while no activity is tracked; either way
     * nothing is sent again until an exit resets launchNotified.
     */
    fun dispatchAppLaunch(checkAlreadyLaunch: Boolean = false) {
        if ((!checkAlreadyLaunch || activeActivities.size == 0) && !launchNotified) {
            launchNotified = true
            onLaunch?.invoke(EventParams().also {
                it.put("systemEvent", AppEventType.APP_LAUNCH)
                it.put("currentTimeMillis", System.currentTimeMillis())
            })
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activeActivities.size == 0) {
            dispatchAppLaunch()
        }
        activeActivities.add(activity.hashCode())
        paused = true
    }

    override fun onActivityStarted(activity: Activity) {
        if (activeActivities.size == 0) {
            dispatchAppLaunch()
        }
        // Adding a hash that is already tracked changes nothing, so the start and resume of one
        // activity keep the set at one entry.
        activeActivities.add(activity.hashCode())
        paused = false
    }

    override fun onActivityResumed(activity: Activity) {
        if (activeActivities.size == 0) {
            dispatchAppLaunch()
        }
        activeActivities.add(activity.hashCode())
        paused = false
    }

    override fun onActivityStopped(activity: Activity) {
        activeActivities.remove(activity.hashCode())
        // A stop caused by a configuration change does not count as an app exit
        if (configChanging) {
            configChanging = false
        } else if (activeActivities.isEmpty()) {
            launchNotified = false
            onExit?.invoke(EventParams().also {
                it.put("systemEvent", AppEventType.APP_EXIT)
                it.put("currentTimeMillis", System.currentTimeMillis())
            })
        }
    }

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Set only while some activity is tracked and not paused, so the next stop, for example
        // from a rotation, is not reported as an exit.
        if (activeActivities.isNotEmpty() && !paused) {
            configChanging = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Removal here sends no exit event; only onActivityStopped does.
        activeActivities.remove(activity.hashCode())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activeActivities.size == 0) {
            dispatchAppLaunch()
        }
        activeActivities.add(activity.hashCode())
        paused = false
    }
}
