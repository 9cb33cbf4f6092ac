/*
 * Shows the overview of push categories in Compose and sends each selection to either the news
 * subscription screen or a tag namespace screen. It reads two arguments. "forceReload" is read in
 * onCreate and used once, on the first view creation, to refresh the shared activity-scoped
 * PushViewModel. "deeplink" is handled once per fragment instance in onViewCreated and turned into
 * the same navigation actions. The fragment pauses the view model in onStop. It tracks a page view
 * on each view creation and an event on each menu selection.
 */
package com.pritefen.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.analytics2.Analytics2
import app.elvetor.NotificationCategory as PushNotificationsNavigationAction
import app.elvetor.PushOverviewScreen
import app.toolbar.BrandScreenWithToolbar
import brand.MaterialThemeCompose

class PushOverviewFragment : Fragment() {
    private val viewModel: PushViewModel by activityViewModels()
    /**
     * Set from the arguments in onCreate and cleared after the first refresh. A view rebuilt from
     * the back stack therefore does not reload again, but a newly created fragment instance reads
     * the argument afresh.
     */
    private var forceReload: Boolean = false

    /**
     * Read from the arguments once, on first access.
     */
    private val deepLink by lazy {
        arguments?.getString("deeplink")
    }
    /**
     * Kept only in memory, not in savedInstanceState. It survives view rebuilds within one
     * instance, but a recreated fragment instance starts at false.
     */
    private var deepLinkHandled: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = requireContext().let { context ->
        if (forceReload) {
            // Runs before the Compose content is built, so the refresh starts ahead of the first
            // composition.
            viewModel.refresh(true)
            forceReload = false
        }
        trackScreenInfo()

        ComposeView(context).also { composeView ->
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                MaterialThemeCompose {
                    BrandScreenWithToolbar(
                        stringResource(R.string.title_notifications_selection),
                        onBackClick = {
                            composeView.findNavController().navigateUp()
                        },
                    ) {
                        // A null namespace id becomes an empty string before it reaches tracking
                        // and the navigation bundle.
                        PushOverviewScreen(viewModel = viewModel) { navigationAction, nameSpaceId, title ->
                            onNavigate(navigationAction, nameSpaceId.orEmpty(), title)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when there are no arguments.
        forceReload = arguments?.getBoolean("forceReload", false) ?: false
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.title_all_pushes)
    }

    override fun onStop() {
        super.onStop()
        // Paired with the shared view model, which outlives this fragment's stop.
        viewModel.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deepLink?.let {
            if (!deepLinkHandled) {
                // Handled before the flag is set. It navigates at most once per instance, even
                // though onViewCreated runs again for each new view.
                handleDeepLink(it)
                deepLinkHandled = true
            }
        }
    }

    // Opens the namespace screen matching the deep link; other links may lead to the news settings
    private fun handleDeepLink(deeplink: String) {

        // Matches by prefix. For example, "video/x" selects the video namespace and its title. A
        // link that matches none of the three prefixes exits early through navigateToNews and
        // skips the navigation below.
        val (namespaceId, namespaceTitle) = when {
            deeplink.startsWith("regio") -> "urn:garnolin:publishing:section" to "Regio Meldingen"
            deeplink.startsWith("video") -> "urn:garnolin:publishing:video" to "Video Meldingen"
            deeplink.startsWith("puzzel") -> "urn:garnolin:entertainment:games" to "Puzzel Meldingen"
            else -> return navigateToNews(deeplink)
        }
        findNavController().navigate(
            R.id.action_settingsFragment_to_tagNamespaceFragment, bundleOf(
                "namespaceId" to namespaceId,
                "title" to namespaceTitle
            )
        )
    }

    private fun navigateToNews(deeplink: String) {
        // Only links with this prefix navigate. Any other unmatched link is ignored.
        if (deeplink.startsWith("nieuws")) {
            findNavController().navigate(R.id.action_settingsFragment_to_subscribeNewsFragment, null)
        }
    }

    private fun onNavigate(
        navigationAction: PushNotificationsNavigationAction,
        nameSpaceId: String,
        title: String?,
    ) {
        // The click is tracked before navigating, using the namespace id rather than the title.
        trackMenuClick(nameSpaceId)

        when (navigationAction) {
            PushNotificationsNavigationAction.NOTIFICATIONS_NEWS -> {
                findNavController().navigate(R.id.action_settingsFragment_to_subscribeNewsFragment, null)
            }

            // The title may be null and is put into the bundle as it is.
            PushNotificationsNavigationAction.NOTIFICATIONS_TAG_NAMESPACE -> {
                findNavController().navigate(
                    R.id.action_settingsFragment_to_tagNamespaceFragment, bundleOf(
                        "namespaceId" to nameSpaceId,
                        "title" to title
                    )
                )
            }
        }
    }

    private fun trackMenuClick(name: String) {
        Analytics2.trackEvent(
            "menu_click", hashMapOf(
                "type" to "settings_menu",
                "text" to name,
            )
        )
    }

    private fun trackScreenInfo() {
        Analytics2.trackPage(
            hashMapOf(
                "page_type" to "settings",
                "page_screen_name" to "settings Alle Push Categorieën",
                "page_navpath" to "|instellingen|alle push|",
                "page_category" to "settings",
            ),
            requireContext()
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button navigates up, but the return value still comes from the superclass
        // rather than reporting the item as handled.
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
