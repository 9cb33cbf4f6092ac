/*
 * Feeds emitted article view-model states to an ArticleDetailCollector while collection runs.
 */
package com.pritefen.article

internal suspend fun collectArticleDetail(fragment: ArticleDetailNativeFragment) {
    fragment.articleViewModel().state.collect(ArticleDetailCollector(fragment))
}
