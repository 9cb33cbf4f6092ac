/*
 * Shows push-tag settings for one namespace as Compose content. It reads namespaceId and title
 * from the fragment arguments, records a screen view, and asks the shared PushViewModel to load
 * the namespace. Inside the onboarding activity it renders the bare list screen. Anywhere else it
 * renders the detail screen under a toolbar whose back button pops the navigation stack.
 */
package com.pritefen.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import app.analytics2.Analytics2
import app.elvetor.ElveTorListScreen
import app.elvetor.TagPushDetailScreen
import app.toolbar.BrandScreenWithToolbar
import brand.MaterialThemeCompose
import com.pritefen.R
import com.pritefen.onboarding.OnBoardingPushNotificationActivity
import androidx.navigation.Navigation

class PushTagDetailsFragment : PushTagDetailsFragmentBase() {

    /**
     * This view model is scoped to the host activity, so it outlives this fragment and other
     * fragments in the same activity share its loaded state.
     */
    private val viewModel: PushViewModel by activityViewModels()
    /**
     * A missing argument gives an empty id, which is still passed to loadNamespace.
     */
    private val namespaceId: String by lazy { readNamespaceId(this) }
    private val title: String? by lazy { readTitle(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        trackScreenInfo()
        // This runs on every view creation, including a return from the back stack, so the
        // namespace is reloaded each time.
        viewModel.loadNamespace(namespaceId)
        val isOnboarding = activity is OnBoardingPushNotificationActivity
        return ComposeView(requireContext()).also { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                MaterialThemeCompose {
                    if (isOnboarding) {
                        // This branch runs only while isOnboarding is true, so the first argument
                        // is always false.
                        ElveTorListScreen(!isOnboarding, viewModel)
                    } else {
                        BrandScreenWithToolbar(
                            title = title ?: stringResource(R.string.breadcrumb_notifications_preferences),
                            onBackClick = { Navigation.findNavController(composeView).popBackStack() }
                        ) {
                            TagPushDetailScreen(
                                viewModel = viewModel
                            )
                        }
                    }
                }
            }
        }
    }

    private fun trackScreenInfo() {
        val data = hashMapOf(
            "page_type" to "other",
            "page_screen_name" to "instellingen/algemeen",
            "page_navpath" to "|instellingen|algemeen|",
            "page_category" to "instellingen"
        )
        Analytics2.trackScreenInfo(data, requireContext())
    }

    companion object {
        private fun readNamespaceId(f: PushTagDetailsFragment): String = f.arguments?.getString("namespaceId") ?: ""
        private fun readTitle(f: PushTagDetailsFragment): String? = f.arguments?.getString("title")
    }
}
