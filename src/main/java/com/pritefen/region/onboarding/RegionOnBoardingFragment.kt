/*
 * Shows the region onboarding screen as a Compose view and sends the user onward from it. On
 * creation it records screen analytics and has the activity-scoped region view model start
 * observing regions. Once the view exists, it sets the status bar icon style and collects the view
 * model state while the view is resumed. The screen's next action opens a login dialog when the
 * remote config region login flag is true and no session is logged in; otherwise it opens region
 * selection. Any collected state with an active region navigates to the region tab instead.
 */
package com.pritefen.region.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics2.Analytics2
import app.auth.session.LoginSessionManager
import app.region.RegionSelectionViewModel
import app.region.RegionState
import app.region.onboarding.RegionOnboardingScreen
import app.remoteconfig.RemoteConfigStore
import brand.MaterialThemeCompose
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegionOnBoardingFragment : RegionOnBoardingFragmentBase() {

    @Inject
    lateinit var authenticationService: LoginSessionManager

    /**
     * Scoped to the activity, so other fragments of the same activity share this state rather than
     * getting a fresh instance each.
     */
    private val viewModel: RegionSelectionViewModel by activityViewModels()

    private fun navigateToLoginDialog() {
        val action =
            RegionOnBoardingFragmentDirections.actionOnBoardingRegionToRegionLoginDialog(
                R.string.app_region_login_service_description_service,
                R.drawable.app_region_get_started_1,
                R.string.app_region_login_service_title
            )
        findNavController().navigate(action)
    }

    private fun navigateOnNext() {
        // Both conditions must hold to divert to the login dialog. With the flag false, or a
        // session already logged in, the flow goes straight to region selection. The return stops
        // the second navigate from also running.
        if (RemoteConfigStore.getBoolean(
                "FEATURE_REGION_WITH_LOGIN",
                "disabled"
            ) && !authenticationService.isLoggedIn()
        ) {
            navigateToLoginDialog()
            return
        }

        val action = RegionOnBoardingFragmentDirections.actionOnBoardingRegionToSelectRegions()
        findNavController().navigate(action)
    }

    // Observes the region state while the view is resumed
    private fun observeNavigationEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again on return, so a state
            // that still holds an active region can be handled again after each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { collectedState ->
                    handleNavigationEvent(collectedState)
                }
            }
        }
    }

    // Navigates to the region tab once a region is active
    private fun handleNavigationEvent(collectedState: RegionState) {
        val activeRegion = collectedState.activeRegion

        // A null active region leaves the user on this screen. Every emission with a non-null
        // region calls navigate.
        if (activeRegion != null) {
            // navigate throws when the current destination has no such action, for example after
            // an earlier emission already navigated away. The error is reported to Crashlytics
            // instead of crashing the app.
            try {
                val action=RegionOnBoardingFragmentDirections.actionOnBoardingRegionToRegionTab()

                findNavController().navigate(action)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        trackScreenInfo()
        // Runs in onCreate, so observation starts once per fragment instance, before the view and
        // its collector exist.
        viewModel.observeRegions()
    }

    // Updates the light status bar
    private fun updateLightStatusBars(view: View) {
        val activity = requireActivity()
        // The mask keeps only the night-mode bits. Light mode gets dark status bar icons, and dark
        // mode gets light ones.
        val isDarkMode =
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        activity.window?.let { window ->
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !isDarkMode
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the destruction of the fragment view's lifecycle,
            // not to detaching the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    RegionOnboardingScreen {
                        navigateOnNext()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLightStatusBars(view)
        // Started here because viewLifecycleOwner is only available once the view has been
        // created.
        observeNavigationEvents()
    }

    private fun trackScreenInfo() {
        val info = hashMapOf(
            "page_category" to "Regio",
            "page_screen_name" to "Regio",
            "page_navpath" to "|Regio|",
            "page_type" to "region_start"
        )

        Analytics2.trackScreenInfo(info, requireContext())
    }
}
