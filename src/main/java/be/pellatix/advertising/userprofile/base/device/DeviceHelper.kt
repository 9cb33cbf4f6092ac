/*
 * Reports device facts: manufacturer, model, SDK level as text, a fixed OS label and a form-factor
 * type. The Build values come from constructor lambdas that are invoked on each call, and the form
 * factor is read from the given context each time.
 */
package be.pellatix.advertising.userprofile.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

internal class DeviceHelper(
    private val sdkVersionReader: () -> String = { Build.VERSION.SDK_INT.toString() },
    private val modelReader: () -> String = { Build.MODEL },
    private val manufacturerReader: () -> String = { Build.MANUFACTURER },
) {
    private fun isTablet(context: Context): Boolean {
        // The cut-off is a smallest width of 600dp; a device with a 720dp smallest width counts as
        // a tablet, while one with 411dp does not.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    private fun isTv(context: Context): Boolean {
        val uiModeManager: UiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun manufacturer(): String {
        return manufacturerReader.invoke()
    }

    fun model(): String {
        return modelReader.invoke()
    }

    fun os(): String {
        return "ANDROID"
    }

    fun systemVersion(): String {
        return sdkVersionReader.invoke()
    }

    fun type(context: Context): String {
        // The TV check runs first, so a TV with a smallest width of 600dp or more is still
        // reported as "tv".
        return when {
            isTv(context) -> "tv"
            isTablet(context) -> "tablet"
            else -> "phone"
        }
    }
}
