/*
 * Runs the login step for the dark-mode setting, supplying login attribution values. When the user
 * comes back signed in, it writes the label of the chosen setting to the previous back stack
 * entry. If the user is not signed in, nothing is written.
 */
package com.pritefen.settings

import androidx.navigation.fragment.findNavController
import app.auth.session.LoginSessionManager
import app.settings.HiltFragmentBase
import com.drasalor.auth.authentication.LoginDrivers
import javax.inject.Inject

class DarkModeDialogFragment : HiltFragmentBase() {

    @Inject
    lateinit var authenticationService: LoginSessionManager

    @Override
    override fun createLoginDrivers(): LoginDrivers {
        return LoginDrivers(
            source = "BR",
            medium = "menu",
            campaign = "dark_mode"
        )
    }

    @Override
    override fun onReturnedFromLogin() {
        if (authenticationService.isLoggedIn()) {
            // The fallback string is used only when there is no arguments bundle at all, because
            // Bundle.getInt returns 0 for a missing key.
            val darkModeSetting = arguments?.getInt("dark_mode_preference_value")
                ?: R.string.settings_dark_mode_forced_mode_android10
            val darkModeSettingLabel = getString(darkModeSetting)
            // Hand the chosen label back to the screen that opened this dialog
            val navBackStackEntry = findNavController().previousBackStackEntry;
            navBackStackEntry?.savedStateHandle?.set(
                "dark_mode_preference_value",
                darkModeSettingLabel
            )
        }
    }

    companion object
}
