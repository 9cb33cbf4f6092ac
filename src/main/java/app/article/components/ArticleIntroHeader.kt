/*
 * Renders an advertorial note for an article by passing three localised strings and the article's
 * label to ArticleNote, with no logo.
 */
package app.article.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.ArticleNote
import app.ui.components.ArticleVariant
import com.dallania.module.network.model.ArticleDetail

/** Advertorial note header showing the article label. */
class ArticleIntroHeader(private val detail: ArticleDetail) {
    /** Renders the article introduction header note block. */
    @Composable
    fun LazyItemScope.renderIntroHeader(index: Int) {
        // strings
        val title = stringResource(R.string.article_header_from)
        // A missing label becomes an empty advertiser name, not null.
        val sourceName = detail.label.orEmpty()
        val body = stringResource(R.string.article_header_content)
        val sourceUntil = stringResource(R.string.article_header_until)

        // The named arguments, not the order of the reads above, decide placement: the "until"
        // string goes in the footer and the body string in the note.
        ArticleNote(
            variant = ArticleVariant.Advertorial,
            intro = title,
            advertiser = sourceName,
            footer = sourceUntil,
            note = body,
            logoResId = null,
        )
    }
}
