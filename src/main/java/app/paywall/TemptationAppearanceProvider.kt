/*
 * Maps the app's dark mode flag to the paywall SDK's Appearance, checking again on every call with
 * nothing cached.
 */
package app.paywall

import app.theme.DarkModeManager
import com.pellatix.temptationsdk.data.model.Appearance
import javax.inject.Inject

/**
 * The appearance paywalls are resolved in: dark while the app shows dark mode, else light.
 */
class TemptationAppearanceProvider @Inject constructor() {
    fun appearance(): Appearance =
        if (DarkModeManager.isDarkModeActive()) Appearance.DARK else Appearance.LIGHT
}
