package nl.garnolin.mcdpg.amalia.util.platform.systemui

import android.app.Activity
import insets.InsetsControllerHelper
import insets.WindowFitHelper
import insets.WindowInsetsHelper
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class SystemUiVisibilityManager {

    private val supervisor: CompletableJob = SupervisorJob()

    private fun fitSystemWindows(activity: Activity, shouldFit: Boolean) =
        WindowFitHelper.setFitsSystemWindows(activity.window, shouldFit)

    private fun getInsetsController(activity: Activity) =
        InsetsControllerHelper(activity.window, activity.window.decorView)

    fun hide(activity: Activity) {
        // Cancels any jobs still running under the supervisor before changing the window.
        supervisor.cancelChildren()

        // Lets content draw behind the hidden bars instead of leaving inset padding.
        fitSystemWindows(activity, false)

        val controller = getInsetsController(activity)
        controller.hide(WindowInsetsHelper.InsetTypes.systemBars())
        // Bars reappear temporarily on swipe
        controller.setSystemBarsBehavior(2)
    }
}
