/*
 * Shows an uppercased small advertorial Label for articles flagged as advertorial that carry a
 * non-blank label, and renders nothing otherwise.
 */
package app.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ButtonVariant
import app.ui.components.Label
import app.ui.components.LabelStyle
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun AdvertorialLabel(article: ArticleItem, modifier: Modifier) {
    if (article.isAdvertorial) {
        // Because the check is for blank rather than empty, a whitespace-only label such as "  "
        // produces no Label at all.
        if (!article.label.isNullOrBlank()) {
            (article.label?.uppercase() ?: "")
                .let {
                    Label(
                        modifier = modifier,
                        text = it,
                        variant = ButtonVariant.Advertorial,
                        style = LabelStyle.Small,
                    )
                }
        }
    }
}
