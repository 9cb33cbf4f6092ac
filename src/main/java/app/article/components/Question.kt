package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import html.HtmlText

/**
 * Question text rendered as HTML with clickable hyperlinks.
 *
 * @param text The question text (HTML).
 * @param style ArticleStyle passed on to the HTML text.
 * @param onHyperLinkClicked Callback when a hyperlink in the question is clicked.
 */
@Composable
fun Question(
    text: String,
    style: ArticleStyle = ArticleStyle.Regular,
    onHyperLinkClicked: (String) -> Unit,
) {
    // The text style sets the body color and the separate color argument is passed on to HtmlText,
    // so any hyperlink or secondary color comes from there rather than from the text style.
    HtmlText(
        modifier = Modifier
            .padding(horizontal = 15.dp),
        html = text,
        style = style,
        textStyle = TextStyle(
            lineHeight = 26.sp,
            color = colorResource(id = R.color.color_content_article_onsurface_large),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
        ),
        linkColor = colorResource(id = R.color.color_content_article_onsurface_default_tertiary),
        onHyperLinkClicked = onHyperLinkClicked,
    )
}
