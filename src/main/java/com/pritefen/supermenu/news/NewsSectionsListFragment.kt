/*
 * Shows the news sections menu as a Compose list inside a view-based fragment. The list comes from
 * the fragment arguments. Each tapped section is opened through NewsNavigation.openLink, with the
 * hosting activity as the link handler, and is reported as a sections-menu click. A screen-info
 * event is sent every time the fragment starts. On Android 15 and later, the fragment also sizes a
 * status bar placeholder from the system bar insets.
 */
package com.pritefen.supermenu.news

import app.analytics2.Analytics2
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import brand.MaterialThemeCompose
import com.dallania.module.network.model.CompositeBlockSubItems
import com.pritefen.R
import com.pritefen.toolbar.Toolbar
import app.common.DeepLinkHandler
import supermenu.SectionList

class NewsSectionsListFragment : Fragment(R.layout.news_layout_entry) {

    companion object

    private fun trackSectionClick(sectionKey: String) {
        val attrs = hashMapOf<String, Any?>(
            "type" to "sections_menu",
            "text" to sectionKey,
            "highlighted" to false
        )

        Analytics2.trackMenuClick(attrs, context)
    }

    private fun openSection(title: String, uri: String) {
        // If the activity is not a DeepLinkHandler, nothing opens but the click is still tracked,
        // with the section title as the "text" value.
        NewsNavigation.openLink(title, uri, false, activity as? DeepLinkHandler) { analyticsKey, _, _ ->
            trackSectionClick(analyticsKey)
        }
    }

    private fun setSectionContent(composeView: ComposeView, sectionList: List<CompositeBlockSubItems>) {

        composeView.apply {
            // Dispose the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                MaterialThemeCompose {
                    SectionList(sectionList) { title, uri, _ ->
                        openSection(title, uri)
                    }
                }
            }

        }
    }

    private fun trackScreenInfo() {

        val trackMap = hashMapOf(
            "page_type" to "sectionsmenu",
            "page_category" to "supermenu",
            "page_screen_name" to "SectionsList",
            "page_navpath" to "|SectionsList|",
        )

        Analytics2.trackScreenInfo(trackMap, requireContext())
    }

    /**
     * Runs on every start, so coming back to this screen reports it again.
     */
    override fun onStart() {
        super.onStart()

        trackScreenInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        // With no arguments or no list under this key, the menu is empty.
        val sectionList = bundle?.getParcelableArrayList<CompositeBlockSubItems>("SECTION_LIST_KEY")?.toList() ?: emptyList()

        // Make layout fit the infamous edge-to-edge mode for Android 15
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Example: a 63 px top inset shows the fallback view at 63 px tall and takes the left
            // and right padding from the side insets, keeping the top and bottom padding. A zero
            // top inset leaves the layout untouched. Returning CONSUMED keeps the insets from
            // reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets: WindowInsetsCompat ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                if (insets.top > 0) {
                    val statusBarFallbackView = v.findViewById<View>(R.id.status_bar_fallback)
                    statusBarFallbackView.visibility = View.VISIBLE
                    val lp = statusBarFallbackView.layoutParams
                    lp.height = insets.top
                    statusBarFallbackView.layoutParams = lp
                    v.setPadding(insets.left, v.paddingTop, insets.right, v.paddingBottom)
                }

                WindowInsetsCompat.CONSUMED
            }
        }

        val newsToolbar = view.findViewById<Toolbar?>(R.id.kubus_toolbar)

        newsToolbar?.title = getString(R.string.sections_title)
        // Despite its name, this holds the graph, and an AppBarConfiguration built from it treats
        // the graph's start destination as top-level.
        val navController = findNavController().graph
        val appBarConfiguration = AppBarConfiguration(navController)
        newsToolbar?.let { it.setupWithNavController(findNavController(), appBarConfiguration) }

        val composeView = view.findViewById<ComposeView?>(R.id.toolbar_compose_view)
        // If the layout has no compose view, no section list is shown.
        composeView?.let { setSectionContent(it, sectionList) }
    }
}
