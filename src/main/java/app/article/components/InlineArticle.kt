/*
 * Draws an inline article in full inside its parent: a bold title, the author, then the paragraphs
 * and pictures of the introduction in order. Every tap is forwarded to a callback.
 */
package app.article.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.dallania.module.network.model.InlineArticleComponent
import com.dallania.module.network.model.PictureComponent

/**
 * An article inlined in another, drawn in place: its label (a tap opens it through
 * [onInlineLinkClicked]), its author and the paragraphs and pictures of its introduction. A null
 * [label] or [authorName] falls back to the inline article's own.
 */
@Composable
fun renderInlineArticle(
    component: InlineArticleComponent,
    label: String?,
    authorName: String?,
    onArticleLinkClicked: (String) -> Unit,
    onImageClicked: (String) -> Unit,
    onInlineLinkClicked: (url: String, richStart: Int?, richEnd: Int?, label: String?, introLabel: String?, shareUrl: String?) -> Unit,
) {
    val title = label ?: component.label
    Column(Modifier.fillMaxWidth()) {
        // Only the title is clickable, so with no title from either source the article cannot be
        // opened from here.
        title?.let {
            Text(it, fontWeight = FontWeight.Bold, modifier = Modifier.clickable {
                // orEmpty makes the url argument non-null, while shareUrl gets the raw url, which
                // may be null. The rich start, rich end and intro label are passed as null.
                onInlineLinkClicked(component.url.orEmpty(), null, null, it, null, component.url)
            })
        }
        (authorName ?: component.author?.name)?.let { Text(it) }
        // Only Paragraph and PictureComponent parts are drawn. A paragraph link reaches
        // onArticleLinkClicked only if it is a String. Pictures use the Regular style, so their
        // caption and credit show when present.
        component.introduction?.components.orEmpty().forEach { part ->
            when (part) {
                is com.dallania.module.network.model.Paragraph ->
                    Paragraph(part.text.orEmpty(), onHyperLinkClicked = { (it as? String)?.let(onArticleLinkClicked) })
                is PictureComponent -> part.picture?.let { picture ->
                    Picture(picture.url, picture.caption, picture.credit, ArticleStyle.Regular) { picture.url?.let(onImageClicked) }
                }
                else -> Unit
            }
        }
    }
}
