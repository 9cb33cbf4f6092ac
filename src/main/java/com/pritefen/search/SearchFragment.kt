/*
 * Shows the search screen. The fragment inflates its XML layout and fills the search_article_list
 * ComposeView with a top bar and an article list driven by SearchViewModel's state. The search
 * view model belongs to this fragment, while the region view model is shared with the activity.
 * onViewCreated registers the search view model with ContextRegistry, records the screen, sets the
 * content and loads popular queries. List callbacks route to the view model, the navigation
 * controller or MainActivity.
 */
package com.pritefen.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.analytics2.Analytics2
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.context.ContextRegistry
import app.toolbar.BrandPrimaryTopAppBar
import brand.MaterialThemeCompose
import app.recommendation.NavAttribute
import app.region.RegionSelectionViewModel
import com.pritefen.MainActivity
import com.pritefen.NavSection
import com.pritefen.R
import com.pritefen.extension.inDayColors
import com.pritefen.supermenu.news.NewsNavigation
import app.common.DeepLinkHandler
import search.SearchInteraction
import search.SearchRepositoryImpl
import search.SearchState
import search.SearchViewModel
import search.SearchViewModelFactory
import search.SortBy
import search.searchArticlesList

public class SearchFragment(layout: Int = R.layout.search_fragment) : Fragment(layout) {
    /**
     * It is created lazily on first access by a factory that supplies a new SearchRepositoryImpl,
     * and it outlives view recreation while the fragment lives.
     */
    private val searchViewModel: SearchViewModel by viewModels { createViewModelFactory() }
    /**
     * The host activity shares this instance, so a region selected here reaches everything else
     * using it.
     */
    private val mainViewModel: RegionSelectionViewModel by activityViewModels()

    private fun resolveMainViewModel() = mainViewModel

    private fun resolveSearchViewModel() = searchViewModel

    private fun createViewModelFactory(): ViewModelProvider.Factory = SearchViewModelFactory(SearchRepositoryImpl())

    // The page stays light at night (search_fragment.xml), so it takes the day colours.
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).inDayColors()

    private fun openArticle(attr: NavAttribute) {
        // The recent searches travel with the opened item. When the activity is not a
        // DeepLinkHandler, null is passed instead.
        NewsNavigation.openItem(
            attr,
            resolveSearchViewModel().getRecentSearches(),
            findNavController(),
            activity as? DeepLinkHandler
        )

    }

    private fun runSearch(
        query: String,
        isPopularQuery: Boolean,
        sortBy: SortBy
    ) {
        resolveSearchViewModel().search(query, isPopularQuery, sortBy)
    }

    private fun handleSearchState(searchState: SearchState) {
        // This runs during composition, so it is reached on every recomposition. The flag and null
        // check limit sending to unconsumed tracking info, and HashMap copies that map for
        // analytics.
        if (!searchState.isAnalyticsConsumed && searchState.trackingInfo != null) {
            Analytics2.sendEvent("search", HashMap(searchState.trackingInfo))
            resolveSearchViewModel().showNoResults()
        }
    }

    private fun trackScreenInfo() {
        val pageInfo: HashMap<String, Any?> = hashMapOf(
            "page_type" to "search",
            "page_screen_name" to "search",
            "page_navpath" to "|Search|",
            "page_world_identifier" to "super_menu",
            "page_category" to "search"
        )

        // requireContext throws when the fragment is detached. It is called from onViewCreated,
        // where a context exists.
        Analytics2.trackScreenInfo(
            pageInfo,
            requireContext()
        )
    }

    private fun initArticleList(composeView: ComposeView) {
        composeView.apply {
            // The composition ends with each fragment view rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    val state by resolveSearchViewModel().getState().collectAsState()
                    handleSearchState(state)

                    Column {
                        BrandPrimaryTopAppBar(title = stringResource(R.string.search_label_title), onBackClick = { findNavController().navigateUp() })
                        // Typed searches always pass false for isPopularQuery. Experience-all
                        // selects the region by name, with a null name becoming empty, then resets
                        // and opens the region section; the hard cast needs MainActivity as host.
                        searchArticlesList(
                            state = state,
                            SearchInteraction(
                                onSearch = { text, sortBy -> runSearch(text, false, sortBy) },
                                onOpenArticle = {
                                    openArticle(it)
                                },
                                onSearchPopularQuery = { query, isPopularQuery, sortBy -> runSearch(query, isPopularQuery, sortBy) },
                                onSearchExperienceAll = {
                                    // select the region and open the region section
                                    resolveMainViewModel().selectRegion(it.name.orEmpty())
                                    resolveMainViewModel().reset()
                                    (activity as MainActivity).openSection(NavSection.REGION, HashMap())
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // This pairs with the registration in onViewCreated, so the provider is registered only
        // while a view exists.
        ContextRegistry.unregisterProvider(resolveSearchViewModel())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ContextRegistry.registerProvider(resolveSearchViewModel())

        trackScreenInfo()

        // If the layout lacks this view, no content is set, but popular queries still load.
        view.findViewById<ComposeView>(R.id.search_article_list)
            ?.let { initArticleList(it) }
        resolveSearchViewModel().loadPopularQueries()
    }
}
