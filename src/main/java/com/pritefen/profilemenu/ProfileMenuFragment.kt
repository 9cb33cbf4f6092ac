/*
 * Renders the profile menu as a Compose screen and routes its callbacks: item clicks go through
 * handleClick, which sends an analytics event and then navigates, opens a web view, starts login
 * or resurfaces the privacy gate. The injected session manager's login state decides whether the
 * account item and login-required URL items open at once or start a login first. Logout runs
 * startup tasks, refreshes regions in the activity-scoped view model, and then navigates up. Page
 * tracking is sent each time the view is created.
 */
package com.pritefen.profilemenu

import app.analytics2.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.session.LoginSessionManager
import app.auth.session.StartupTasks
import brand.MaterialThemeCompose
import com.drasalor.auth.authentication.LoginDrivers
import com.dallania.module.network.model.ProfileMenuItem
import com.dallania.module.network.model.TrackingInfo
import com.pritefen.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.privacy.PrivacyGateManager
import app.region.RegionSelectionViewModel
import screens.drawProfileMenuScreen
import settings2.ProfileViewModel
import theme.AppTheme

class ProfileMenuFragment : ProfileMenuFragmentBase() {

    @Inject
    lateinit var logoutUseCase: StartupTasks

    @Inject
    lateinit var authenticationService: LoginSessionManager

    /**
     * Shared by both login paths, startLogin for the account item and awaitLogin in
     * requestLoginToken, so they pass the same source and medium.
     */
    private val loginDrivers = LoginDrivers(source = "PZ", medium = "menu")

    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Activity-scoped, so the region refresh triggered on logout reaches the instance shared by
     * other fragments of this activity.
     */
    private val menuViewModel: RegionSelectionViewModel by activityViewModels()

    private fun handleClick(
        settingsDestination: ProfileMenuItemDestination, profileMenuItem: ProfileMenuItem
    ) {
        // Tracking is sent before routing for every destination, including those that reach the
        // empty else branch and do nothing else.
        sendTrackingEvent(profileMenuItem.trackingInfo)
        when (settingsDestination) {
            ProfileMenuItemDestination.MY_ACCOUNT -> {
                // A logged-in user goes straight to the account page; otherwise login starts, and
                // the page is not opened automatically afterwards.
                if (authenticationService.isLoggedIn()) {
                    openWebView(profileMenuItem)
                } else {
                    activity?.let { activity ->
                        LoginSessionManager.startLogin(activity, loginDrivers = loginDrivers)
                    }
                }
            }
            ProfileMenuItemDestination.MY_LIST -> {
                findNavController().navigate(SettingsFragmentDirections.actionToReadLaterScreen())
            }
            ProfileMenuItemDestination.DARK_MODE -> {
                findNavController().navigate(SettingsFragmentDirections.actionToDarkModeScreen())
            }
            ProfileMenuItemDestination.NOTIFICATIONS -> {
                // The notification screen gets forceReload set to true on every open from this
                // menu.
                findNavController().navigate(
                    R.id.notification_permission_screen, bundleOf(
                        "forceReload" to true
                    )
                )
            }
            ProfileMenuItemDestination.FEEDBACK -> {
                findNavController().navigate(R.id.feedback_screen)
            }
            ProfileMenuItemDestination.APP_INFO -> {
                findNavController().navigate(SettingsFragmentDirections.actionToAppInfoScreen())
            }
            ProfileMenuItemDestination.PRIVACY -> {
                // Runs in lifecycleScope, so the coroutine is cancelled if the fragment's
                // lifecycle is destroyed before resurface is reached.
                lifecycleScope.launch {
                    PrivacyGateManager.resurface(requireActivity(), authenticationService.ensureSession())
                }
            }
            ProfileMenuItemDestination.TERMS_AND_CONDITIONS -> {
                findNavController().navigate(SettingsFragmentDirections.actionToTermsOfUseFragment())
            }
            ProfileMenuItemDestination.COLOPHON -> {
                findNavController().navigate(R.id.colophon_screen)
            }
            ProfileMenuItemDestination.URL -> {
                // Only URL items go through openItem and its isLoginRequired check; the other
                // destinations ignore that flag.
                openItem(profileMenuItem)
            }
            else -> {}
        }
    }

    // Items that need a login only open once the user has signed in
    private fun openItem(item: ProfileMenuItem) {
        if (item.isLoginRequired && !authenticationService.isLoggedIn()) {
            lifecycleScope.launch {
                // Suspends until the login flow returns; a null token leaves the user on the menu
                // with nothing opened.
                val accessToken = requestLoginToken()
                if (accessToken != null) {
                    openWebView(item)
                }
            }
        } else {
            openWebView(item)
        }
    }

    /**
     * Returns the launched Job; navigateUp runs only after runStartupTasks returns inside the
     * coroutine.
     */
    private fun logOutAction() = lifecycleScope.launch {
        logoutUseCase.runStartupTasks(requireActivity()) {
            menuViewModel.refreshRegions()
        }
        findNavController().navigateUp()
    }

    private suspend fun requestLoginToken() = LoginSessionManager.awaitLogin(
        activity = requireActivity(),
        drivers = loginDrivers
    )

    private fun navigateBackAction() {
        // navigateUp returns false when there is no entry to pop, such as when this menu is the
        // start destination, and the activity is then finished instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    private fun openWebView(item: ProfileMenuItem) {
        // The URL and title travel under these string keys, so renaming a key here also has to be
        // done on the receiving screen.
        findNavController().navigate(
            R.id.webview_screen, bundleOf(
                "WEBVIEW_URL" to item.url, "WEBVIEW_TITLE" to item.title
            )
        )
    }

    private fun sendTrackingEvent(trackingInfo: TrackingInfo) {
        Analytics2.trackEvent(
            "menu_click", hashMapOf(
                "type" to trackingInfo.type, "text" to trackingInfo.text
            )
        )
    }

    private fun trackScreenInfo() {
        Analytics2.trackPage(
            hashMapOf(
                "page_category" to "settings",
                "page_screen_name" to "settings Instellingen",
                "page_navpath" to "|instellingen|",
                "page_type" to "settings"
            ), requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Because this runs in onCreateView, the page is tracked again whenever the view is
        // recreated, for example on return from the back stack.
        trackScreenInfo()
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than the
            // fragment's own, so a fragment kept on the back stack does not hold a live
            // composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The theme is read once per view creation, outside the composable content.
            val theme = AppTheme.getInstance(this.context)
            setContent {
                MaterialThemeCompose {
                    drawProfileMenuScreen(
                        theme = theme,
                        viewModel = profileViewModel,
                        onDestinationClick = ::handleClick,
                        onLogout = ::logOutAction,
                        navigateBack = ::navigateBackAction
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home navigates up, but the superclass result is still returned, so this does not by
        // itself mark the event as consumed.
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

}
