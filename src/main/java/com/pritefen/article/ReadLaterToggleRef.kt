/*
 * Wraps the fragment as a single-argument function that passes an article URL to its read-later
 * toggle.
 */
package com.pritefen.article

/**
 * Bound reference to [ArticleDetailNativeFragment.toggleReadLaterState].
 */
internal class ReadLaterToggleRef(
    private val receiver: ArticleDetailNativeFragment,
) : (String) -> Unit {
    override fun invoke(articleUrl: String) = receiver.toggleReadLaterState(articleUrl)
}
