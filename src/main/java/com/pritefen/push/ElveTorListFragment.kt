/*
 * Shows the Compose list of notification categories, using the PushViewModel that is scoped to the
 * hosting activity. It has two modes. Inside OnBoardingPushNotificationActivity it shows the bare
 * list with prompts turned off and tracks no page view. In any other activity it wraps the list in
 * a toolbar whose back button navigates up, allows prompts, and tracks a settings page view.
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
import androidx.navigation.findNavController
import app.analytics2.Analytics2
import app.elvetor.ElveTorListScreen
import app.toolbar.BrandScreenWithToolbar
import brand.MaterialThemeCompose
import com.pritefen.onboarding.OnBoardingPushNotificationActivity

class ElveTorListFragment : ElveTorListFragmentBase() {

    /**
     * activityViewModels gives the PushViewModel instance held by the activity, so any other
     * fragment in that activity that asks for it the same way shares its state.
     */
    private val viewModel: PushViewModel by activityViewModels()

    /**
     * The getter checks the activity again on each read. Before the fragment is attached the
     * activity is null, so the check returns false.
     */
    private val onboardingMode get() = activity is OnBoardingPushNotificationActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = requireContext().let { context ->
        if (!onboardingMode) {
            // This runs on every view creation, so coming back from the back stack tracks the page
            // again.
            trackScreenInfo()
        }

        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view detaches, which keeps state across transient detaches.
        ComposeView(context).also { composeView ->
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                MaterialThemeCompose {
                    if (onboardingMode) {
                        // The onboarding activity draws its own surroundings, so no toolbar is
                        // added here.
                        ElveTorListScreen(allowPrompts = false, viewModel = viewModel)
                    } else {
                        BrandScreenWithToolbar(
                            stringResource(R.string.title_notifications_selection),
                            onBackClick = {
                                composeView.findNavController().navigateUp()
                            },
                        ) {
                            ElveTorListScreen(allowPrompts = true, viewModel = viewModel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends fixed page metadata, and needs an attached context.
     */
    private fun trackScreenInfo() {
        Analytics2.trackPage(
            hashMapOf(
                "page_type" to "other",
                "page_screen_name" to "instellingen/algemeen",
                "page_navpath" to "|instellingen|algemeen|",
                "page_category" to "instellingen",
            ),
            requireContext()
        )
    }

}
