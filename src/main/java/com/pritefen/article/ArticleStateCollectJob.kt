/*
 * Feeds read-later UI states from the fragment's read-later view model to an
 * ArticleStateCollector.
 */
package com.pritefen.article

internal suspend fun collectArticleState(fragment: ArticleDetailNativeFragment) {
    fragment.readLaterViewModel().uiState.collect(ArticleStateCollector(fragment))
}
