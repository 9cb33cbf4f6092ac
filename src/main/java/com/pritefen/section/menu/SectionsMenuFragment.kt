/*
 * Shows the sections menu as Compose content and reports a page view each time the screen starts.
 * The ComposeView renders SectionsMenuScreen inside the brand theme. It receives the
 * fragment-scoped view model, the host activity as a DeepLinkHandler, an up-navigation callback
 * and the nav controller.
 */
package com.pritefen.section.menu

import app.analytics2.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import brand.MaterialThemeCompose
import app.common.DeepLinkHandler
import menu.sections.SectionsMenuScreen
import menu.sections.SectionsMenuViewModel

class SectionsMenuFragment : InjectableSectionsMenuFragment() {
    private val sectionsViewModel: SectionsMenuViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view, not the fragment, so it does not outlive
            // a view destroyed while the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    // This cast throws if the host activity does not implement DeepLinkHandler.
                    SectionsMenuScreen(sectionsViewModel, activity as DeepLinkHandler, ::navigateBackAction, findNavController())
                }
            }
        }
    }

    /**
     * Returns false when the nav controller has nothing to navigate up to.
     */
    private fun navigateBackAction(): Boolean {
        return findNavController().navigateUp()
    }

    override fun onStart() {
        super.onStart()
        // Tracking in onStart reports the page again on each return to this screen, not just on
        // first creation.
        trackScreenInfo()
    }

    private fun trackScreenInfo() {
        val pagePropertiesMap = hashMapOf(
            "page_type" to "overview",
            "page_screen_name" to "sections",
            "page_navpath" to "|Sections|",
            "page_category" to "overview"
        )

        Analytics2.trackPage(pagePropertiesMap, requireContext())
    }
}
