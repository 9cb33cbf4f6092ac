/*
 * Lifecycle callbacks that style system bars for each AppCompatActivity, letting its window draw
 * bar backgrounds at creation and refreshing the navigation bar color on every resume. Other
 * activities and other lifecycle events are ignored.
 */
package app.theme

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.pritefen.extension.updateNavigationBarColor

class DarkModeHandler : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        if (activity is AppCompatActivity) {
            // This flag lets the window paint its own status and navigation bar colors.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AppCompatActivity) {
            activity.updateNavigationBarColor()
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
