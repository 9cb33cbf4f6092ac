/*
 * Shows a Compose settings screen for choosing a night mode and applies the choice through
 * DarkModeManager. Each selection is either applied at once or, when the `"disabled".isEnabled()`
 * check passes and no user is logged in, sent to a login dialog as the mode's preference key. The
 * dialog's answer comes back through this fragment's back stack saved state, which
 * observeDarkModePreference starts watching once the view exists. It then turns the key back into
 * a mode and applies it.
 */
package com.pritefen.settings

import app.analytics2.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.auth.session.LoginSessionManager
import brand.MaterialThemeCompose
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.settings.DarkModeScreen
import app.text.isEnabled
import app.theme.NightMode as AppDarkMode
import app.theme.DarkModeManager
import app.toolbar.BrandScreenWithToolbar

class DarkModeFragment : InjectableDarkModeFragment() {

    /**
     * Field-injected before use, so a selection made before injection would throw, since lateinit
     * access on an unset property fails.
     */
    @Inject
    lateinit var authenticationService: LoginSessionManager

    private fun handleDarkModeChange(selectedMode: AppDarkMode) {
        // Login is demanded only when both the string check is true and the session reports no
        // login; in every other case the mode is applied directly.
        val requiresLogin = "disabled".isEnabled() && !authenticationService.isLoggedIn()
        if (requiresLogin) {
            // The dialog gets title, logo and message resources plus the mode's preference key,
            // the same string it later writes back so the choice can be restored.
            val action = SettingsDirections.actionToDarkModeLoginDialog(
                R.string.darkMode_auth_title,
                R.drawable.ic_95_logo,
                R.string.darkMode_title,
                selectedMode.preferenceKey
            )
            findNavController().navigate(action)
        } else {
            DarkModeManager.applyNightMode(
                appDarkMode = selectedMode,
                context = requireContext()
            )
        }
    }

    private fun observeDarkModePreference() {
        // The login dialog reports its result through this fragment's back stack entry's saved state
        // under this key, so the key must match what the dialog writes.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("dark_mode_preference_value")
            ?.observe(viewLifecycleOwner) { selectedKey ->
                lifecycleScope.launch {
                    // The returned key is mapped back to a mode with the current context before
                    // applying, so the fragment must still be attached when the coroutine runs.
                    DarkModeManager.applyNightMode(
                        appDarkMode = AppDarkMode.findByPreferenceValue(requireContext(), selectedKey),
                        context = requireContext()
                    )
                }
            }
    }

    private fun trackScreenInfo() {
        // Sends one page-view event with fixed category, screen name, navigation path and type
        // labels.
        Analytics2.trackPage(
            hashMapOf(
                "page_category" to "settings",
                "page_screen_name" to "settings Donkere modus",
                "page_navpath" to "|Instellingen|Donkere modus|",
                "page_type" to "settings"
            ), requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs each time the view is created, so coming back from the back stack records another
        // page view.
        trackScreenInfo()
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree lifecycle, so it ends with the
            // fragment's view rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    BrandScreenWithToolbar(
                        title = stringResource(R.string.darkMode_title),
                        onBackClick = { Navigation.findNavController(this@apply).navigateUp() }
                    ) {
                        // The highlighted mode comes from the saved preference, so it reflects a
                        // change only after DarkModeManager has stored it and the screen
                        // recomposes.
                        DarkModeScreen(
                            activeMode = AppDarkMode.getSavedNightMode(context),
                            onDarkModeSelected = { selectedMode ->
                                handleDarkModeChange(selectedMode)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after the view exists, because the observer is bound to viewLifecycleOwner.
        observeDarkModePreference()
    }

}
