/*
 * Jumps the lazy list straight back to its first item, then logs a back_to_top analytics event
 * tagged as a collection.
 */
package app.article.components

import app.analytics2.Analytics2
import androidx.compose.foundation.lazy.LazyListState

internal class BackToTopAction(
    private val listState: LazyListState
) {
    suspend fun run() {
        listState.scrollToItem(0)
        // The event is logged only once the scroll call has returned.
        Analytics2.logEvent(
            "back_to_top",
            mapOf(
                "type" to "collection",
                "content_category" to "collection"
            )
        )
    }
}
