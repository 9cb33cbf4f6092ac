package com.pritefen.article

import app.article.ArticleViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [ArticleViewState] changes and adds the paywall bundles to the list adapter.
 */
internal class ArticleListCollector(
    private val fragment: ArticleDetailNativeFragment,
) : FlowCollector<ArticleViewState> {
    override suspend fun emit(value: ArticleViewState) = handleArticles(value)

    private suspend fun handleArticles(state: ArticleViewState) {
        val detail = state.articleDetail
        if (detail != null && detail.isCollection) {
            fragment.showCollectionHeader()
        }
        // Every emission appends all bundles again, with no check for ones added earlier.
        for (bundle in state.payWallBundles) {
            fragment.adapter().add(bundle)
        }

        // Notify the view model that the bundles were added
        fragment.articleViewModel().onPaywallBundlesLoaded()
    }
}
