/*
 * Switches the fragment between collection and article layouts on each emitted article state, and
 * asks the bottom bar to collapse for collections.
 */
package com.pritefen.article

import app.article.ArticleViewState
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.BottomBarCollapseBus

/**
 * Collects [ArticleViewState.articleDetail] changes and switches layouts.
 */
internal class ArticleDetailCollector(
    private val fragment: ArticleDetailNativeFragment,
) : FlowCollector<ArticleViewState> {
    override suspend fun emit(value: ArticleViewState) = handleDetail(value)

    private suspend fun handleDetail(state: ArticleViewState) {
        val detail = state.articleDetail
        // A null detail takes the article layout, so a state without loaded detail still shows the
        // article view.
        if (detail != null && detail.isCollection) {
            fragment.showCollectionLayout()
            // Sent after the layout switch, again on every emitted collection state.
            BottomBarCollapseBus.sendCollapse()
        } else {
            fragment.showArticleLayout()
        }
    }
}
