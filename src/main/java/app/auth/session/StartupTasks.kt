/*
 * Runs startup work for an activity. On the IO dispatcher it starts login through the app
 * component, passing whether dark mode is active, and then runs a caller action only when a
 * remote-config flag allows it. Afterwards, on the main dispatcher, it may turn night mode off.
 * launchOnActivity starts all of this from the current activity's lifecycle scope.
 */
package app.auth.session

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.remoteconfig.RemoteConfigStore
import app.text.isEnabled
import app.theme.NightMode
import app.theme.DarkModeManager
import com.pritefen.MainApplication
import com.pritefen.extension.getAppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartupTasks(val context: Context) {

    /**
     * The action runs synchronously on the caller's thread, and only when the region-with-login
     * remote-config boolean is true; otherwise it is silently dropped.
     */
    private fun invokeIfRegionEnabled(action: () -> Unit) {
        val isRegionWithLoginFeatureOn = RemoteConfigStore.getBoolean(
            "FEATURE_REGION_WITH_LOGIN",
            "disabled"
        )
        if (isRegionWithLoginFeatureOn) {
            action()
        }
    }

    private fun setNightModeOff(context: Context) {
        val isNightModeDisabled = "disabled".isEnabled()
        if (isNightModeDisabled) {
            // Night mode off
            DarkModeManager.applyNightMode(NightMode.NIGHT_OFF, context)
        }
    }

    suspend fun runStartupTasks(
        activity: FragmentActivity,
        action: () -> Unit
    ) {
        // withContext suspends until this block finishes, so the night-mode step below runs only
        // after startLogin returns and has already read the dark-mode state.
        withContext(Dispatchers.IO) {
            val appComponent = context.getAppComponent()
            // When no app component is found, login is skipped but the region action still runs.
            appComponent?.startLogin(
                activity,
                DarkModeManager.isDarkModeActive()
            )
            invokeIfRegionEnabled(action)
        }
        withContext(Dispatchers.Main) {
            setNightModeOff(context)
        }
    }

    /**
     * Does nothing when the application is null or its current activity is not an
     * AppCompatActivity. The coroutine is cancelled along with that activity's lifecycle, and the
     * empty action makes the region gate a no-op.
     */
    fun launchOnActivity(application: MainApplication?) {
        val currentActivity = application?.currentActivity
        if (currentActivity is AppCompatActivity) {
            currentActivity.lifecycleScope.launch {
                runStartupTasks(currentActivity) {}
            }
        }
    }

}
