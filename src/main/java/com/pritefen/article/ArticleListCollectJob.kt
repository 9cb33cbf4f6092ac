/*
 * Feeds emitted article view-model states to an ArticleListCollector, which fills the fragment's
 * list adapter.
 */
package com.pritefen.article

internal suspend fun collectArticleList(fragment: ArticleDetailNativeFragment) {
    fragment.articleViewModel().state.collect(ArticleListCollector(fragment))
}
