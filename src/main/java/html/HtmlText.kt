/*
 * Renders an HTML string as tappable Compose text. HtmlText runs the markup through parseHtml to
 * get an AnnotatedString, shows it in a ClickableText, and routes each tap to handleLinkClick.
 * parseHtml turns the platform Spanned from Html.fromHtml into plain text plus Compose styles for
 * bold, italic, underline, foreground colour and links. Each link also gets a "url" string
 * annotation, which handleLinkClick looks up at the tapped offset, so the tag must stay the same
 * in both functions.
 */
package html

import android.graphics.Typeface
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.article.components.ArticleStyle
import app.article.components.textSizeResource

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    textSizeRes: Int? = null,
    style: ArticleStyle = ArticleStyle.Regular,
    textStyle: TextStyle,
    linkColor: Color,
    color: Color? = null,
    onHyperLinkClicked: (url: String) -> Unit
) {
    // When textSizeRes is null, textSize stays null and parseHtml falls back to a 0.sp first-line
    // indent.
    val textSize = textSizeRes?.run { textSizeResource(this) }
    val defnalt = parseHtml(html, textSize, linkColor, color)

    // Shadows the parameter and adds 3dp of top padding after whatever the caller's modifier
    // already holds.
    val modifier = modifier.padding( top = 3.dp)

    // The click lambda is recreated only when the parsed text or the callback changes; both are
    // compared by equality.
    val onClick = remember(defnalt, onHyperLinkClicked) { { pos: Int -> handleLinkClick(defnalt, onHyperLinkClicked, pos)}}

    ClickableText(
        text = defnalt,
        modifier = modifier,
        style = textStyle,
        onClick = onClick
    )
}

private fun handleLinkClick(
    annotatedText: AnnotatedString,
    onHyperLinkClicked: (url: String) -> Unit,
    position: Int
) {
    // Looks up annotations covering the single tapped offset. A tap outside any link finds nothing
    // and does nothing, and where annotations overlap only the first one is used.
    annotatedText.getStringAnnotations("url", position, position).firstOrNull()
        ?.let { stringAnnotation -> onHyperLinkClicked(stringAnnotation.item) }
}

private fun parseHtml(
    html: String,
    textSize: TextUnit?,
    linkColor: Color,
    color: Color?
): AnnotatedString {
    // Legacy mode separates block elements with blank lines, and those newlines end up in the
    // displayed text.
    val spannable = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    val builder = AnnotatedString.Builder()
    // The plain text is appended at index 0, so span offsets from the Spanned can be reused
    // unchanged in the builder.
    builder.append(spannable.toString())
    // Asking for Any collects every span. Span types that the when below does not match are
    // silently dropped.
    val annotations: Array<out Any> = spannable.getSpans(0, spannable.length, Any::class.java)
    for (annotation in annotations) {
        val start = spannable.getSpanStart(annotation)
        val end = spannable.getSpanEnd(annotation)
        when (annotation) {
            is StyleSpan -> when (annotation.style) {
                // Only bold picks up the optional override colour; italic and bold-italic keep the
                // inherited colour.
                Typeface.BOLD -> builder.addStyle(
                    color?.let { SpanStyle(color = it, fontWeight = FontWeight.Bold) }
                    ?: SpanStyle(fontWeight = FontWeight.Bold),
                    start,
                    end
                )

                Typeface.ITALIC -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                else -> {}
            }
            is UnderlineSpan -> builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is ForegroundColorSpan -> builder.addStyle(SpanStyle(color = Color(annotation.foregroundColor)), start, end)
            is URLSpan -> {
                builder.addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), start, end)
                // This tag is what handleLinkClick searches for; the URL string is passed to the
                // callback unchanged.
                builder.addStringAnnotation(tag = "url", annotation = annotation.url, start = start, end = end)
            }
        }
    }
    // Indent the first line by the requested text size across the whole text
    val paragraphStyle = ParagraphStyle(textIndent = TextIndent(firstLine = textSize ?: 0.sp))
    // The range 0 to spannable.length covers the entire appended text.
    builder.addStyle(paragraphStyle, 0, spannable.length)

    return builder.toAnnotatedString()
}
