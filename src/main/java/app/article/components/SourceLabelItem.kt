/*
 * Renders the advertorial disclaimer for the article's label and forwards onClick to it.
 */
package app.article.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import article.advertorial.AdvertorialDisclaimerContent
import com.dallania.module.network.model.ArticleDetail

class SourceLabelItem(
    private val detail: ArticleDetail,
    private val onClick: (String) -> Unit
) {
    @Composable
    fun renderSourceLabel(lazyItemScope: LazyItemScope) {
        AdvertorialDisclaimerContent(
            detail.label,
            if (detail.uitAndereMedia != null) {
                ArticleStyle.UAM
            } else {
                ArticleStyle.Advertorial
            },
            onClick
        )
    }
}
