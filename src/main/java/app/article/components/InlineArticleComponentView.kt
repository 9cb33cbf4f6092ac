/*
 * Draws an inline article compactly, as a tappable label and author. The tap hands the article's
 * details to openInlineArticleDialog instead of navigating anywhere itself.
 */
package app.article.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dallania.module.network.model.InlineArticleComponent

/**
 * An article inlined in another: its label and author; a tap opens it in the inline article
 * dialog with its id, label, author, url and the number of inline articles.
 */
@Composable
fun InlineArticleComponentView(
    component: InlineArticleComponent,
    index: Int,
    authorName: String?,
    onLinkClicked: (String) -> Unit,
    onImageClicked: (String) -> Unit,
    openInlineArticleDialog: (String, String, String?, String?, Int) -> Unit,
    theme: ArticleStyle,
) {
    // Without an article id nothing is drawn at all, because the dialog callback needs an id that
    // is not null.
    val articleId = component.articleId ?: return
    // The Collections theme draws on a dark background, so the texts are white there.
    val textColor = if (theme == ArticleStyle.Collections) Color.White else Color.Unspecified
    Column(
        Modifier
            .fillMaxWidth()
            .clickable {
                // Here the component's own author wins over the authorName passed in, the reverse
                // of renderInlineArticle. A missing label reaches the dialog through orEmpty, and
                // index is passed through unchanged.
                openInlineArticleDialog(articleId, component.label.orEmpty(), component.author?.name ?: authorName, component.url, index)
            }
            .padding(vertical = 8.dp)
    ) {
        component.label?.let { Text(it, color = textColor, fontWeight = FontWeight.Bold) }
        (component.author?.name ?: authorName)?.let { Text(it, color = textColor) }
    }
}
