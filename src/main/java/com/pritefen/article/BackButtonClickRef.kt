/*
 * Wraps the fragment as a no-argument function that forwards to its back-button handler.
 */
package com.pritefen.article

/**
 * Bound reference to [ArticleDetailNativeFragment.onBackButtonClicked].
 */
internal class BackButtonClickRef(
    private val receiver: ArticleDetailNativeFragment,
) : () -> Unit {
    override fun invoke() = receiver.onBackButtonClicked()
}
