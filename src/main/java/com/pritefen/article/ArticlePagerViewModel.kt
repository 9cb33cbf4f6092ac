/*
 * Holds the pager indicator's state, made of the selected page index and an ArticleTheme, starting
 * at page 0 with the Default theme. Each setter replaces the whole state with a copy that changes
 * one field, so collectors of uiState receive a new value.
 */
package com.pritefen.article

import androidx.lifecycle.ViewModel
import app.article.ArticlePagerIndicatorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ArticlePagerViewModel: ViewModel() {
    private val mutableState = MutableStateFlow(ArticlePagerIndicatorState(0, ArticleTheme.Default))
    val uiState: StateFlow<ArticlePagerIndicatorState> = mutableState.asStateFlow()

    fun setTheme(theme: ArticleTheme) {
        mutableState.value = mutableState.value.copy(theme = theme)
    }

    fun setCurrentIndex(index: Int) {
        mutableState.value = mutableState.value.copy(selectedPageIndex = index)
    }
}
