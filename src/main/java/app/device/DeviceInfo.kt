/*
 * Reports the OS name, OS version and device type. The device type needs a Context, and TV mode is
 * checked before screen width, so a large TV is never reported as a tablet.
 */
package app.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * The device facts the tracking SDK sends with its init config request and in its device context.
 */
class DeviceInfo {
    fun os(): String = "ANDROID"

    fun osVersion(): String = Build.VERSION.RELEASE

    /**
     * "tv", "tablet" (smallest width of at least 600dp) or "phone".
     */
    fun deviceType(context: Context): String {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return when {
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> "tv"
            // smallestScreenWidthDp doesn't change with orientation, so a device that is 600dp
            // wide stays a tablet when rotated.
            context.resources.configuration.smallestScreenWidthDp >= 600 -> "tablet"
            else -> "phone"
        }
    }
}
