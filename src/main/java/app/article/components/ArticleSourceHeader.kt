package app.article.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.syndication.SourceLabelResolver
import app.ui.components.ArticleNote
import app.ui.components.ArticleVariant
import com.dallania.module.network.model.ArticleDetail

/**
 * Source attribution header.
 *
 * Resolves brand name and logo resource from the article's syndication metadata and renders a localised note box with
 * the "from" label, source name, and logo image.
 */
class ArticleSourceHeader(private val detail: ArticleDetail) {
    /** Resolves source label, name, and logo from [detail.uitAndereMedia.brand] and delegates rendering to [ArticleNote]. */
    @Composable
    fun LazyItemScope.renderSourceHeader(index: Int) {
        // strings
        val title = stringResource(R.string.syndication_from_label)

        // data; an unknown brand gives an empty name and no logo
        val brand = detail.uitAndereMedia?.brand
        // A null brand, or one the resolver cannot match, falls back to a null logo and a null
        // name resource.
        val (sourceLogoRes, sourceNameRes) = SourceLabelResolver.resolve(brand) ?: Pair(null, null)
        // With no name resource the source name is an empty string, so the note still renders,
        // just without a name or logo.
        val sourceName = sourceNameRes?.let { stringResource(it) }.orEmpty()

        // render
        ArticleNote(
            variant = ArticleVariant.Uam,
            intro = title,
            advertiser = sourceName,
            footer = stringResource(2132018288),
            note = "",
            logoResId = sourceLogoRes,
        )
    }
}
