/*
 * Hides an activity's status and navigation bars so its content draws edge to edge.
 */
package nl.garnolin.mcdpg.amalia.util.platform.systemui

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class SystemUiVisibilityManager {

    private val supervisor: CompletableJob = SupervisorJob()

    private fun fitSystemWindows(activity: Activity, shouldFit: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(activity.window, shouldFit)

    private fun getInsetsController(activity: Activity) =
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)

    fun hide(activity: Activity) {
        supervisor.cancelChildren()

        // Turning off decor fitting lets content lay out beneath the bar areas, so hiding the bars
        // leaves no empty inset space.
        fitSystemWindows(activity, false)

        val controller = getInsetsController(activity)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Bars reappear temporarily on swipe
        controller.setSystemBarsBehavior(2)
    }
}
