/*
 * Renders an article's comments section from a CommentsState, or calls fallback while no state is
 * available. The callbacks are passed unchanged to CommentsSection.
 */
package app.article.components

import app.article.CommentsState
import app.comments.CommentsSection
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SectionItem(
    private val state: CommentsState?,
    private val fallback: (String, Int, String?) -> Unit,
    private val title: String,
    private val premium: Boolean,
    private val subtitle: String?,
    private val onFirst: (String, String) -> Unit,
    private val onSecond: (String, String) -> Unit,
    private val onAction: () -> Unit
) {
    @Composable
    fun renderSection(lazyItemScope: LazyItemScope) {
        // With null state, fallback runs directly during composition with the title, 3 and null.
        // It therefore runs again on every recomposition until a state arrives.
        if (state == null) {
            fallback.invoke(title, 3, null)
        } else {
            Row(Modifier.padding(horizontal = 10.dp)) {
                // The comment count, cursor, hasMore flag and comments all come from the same
                // state snapshot. fallback is also passed in, so CommentsSection can call it with
                // the same signature.
                CommentsSection(
                    title,
                    premium,
                    subtitle,
                    state.totalComments,
                    state.nextCursor,
                    state.hasMore,
                    state.comments,
                    fallback,
                    onFirst,
                    onSecond,
                    onAction
                )
            }
        }
    }
}
