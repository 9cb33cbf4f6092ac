/*
 * Renders one article paragraph, choosing the renderer by article style. The Collections style
 * treats the text as HTML and draws it with a fixed white, centred, custom-font text style, while
 * every other style uses the app's Text component with a variant picked per style. Both branches
 * share the same padding modifier and pass the link-click callback through unchanged.
 */
package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Text
import app.ui.components.TextStyle
import html.HtmlText
import app.ui.fonts.collectionsFont

/**
 * Shared by both branches: 15dp on the sides and bottom and none on top, so stacked paragraphs are
 * spaced only by each one's bottom padding.
 */
private val PAGAGRAPH_PADDING = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp)

@Composable
fun Paragraph(
    text: String,
    style: ArticleStyle = ArticleStyle.Regular,
    onHyperLinkClicked: (text: Any) -> Unit,
) {
    when (style) {
        ArticleStyle.Collections -> {
            // In this branch the text is parsed as HTML markup rather than shown as plain text;
            // links are drawn in a resource colour and their clicks reach onHyperLinkClicked.
            HtmlText(
                modifier = PAGAGRAPH_PADDING,
                html = text,
                style = style,
                textStyle = androidx.compose.ui.text.TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(collectionsFont),
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp
                ),
                linkColor = colorResource(2131101143),
                onHyperLinkClicked = onHyperLinkClicked
            )
        }
        else -> {
            Text(
                text, modifier = PAGAGRAPH_PADDING,
                variant = when (style) {
                    ArticleStyle.Advertorial -> TextStyle.Title
                    ArticleStyle.UAM -> TextStyle.Small
                    else -> TextStyle.Label
                }, onLinkClick = onHyperLinkClicked
            )
        }
    }
}
