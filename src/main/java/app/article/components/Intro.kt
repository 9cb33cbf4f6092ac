/*
 * Renders an article intro: an optional uppercase heading label drawn on a filled rectangle, with
 * the intro text stacked over it in the same Box. The label writes its measured pixel width into
 * remembered state, which is converted to sp and passed to the text. With showIntroText, the text
 * is parsed as HTML into an AnnotatedString whose first line is indented by that width. Otherwise
 * it goes to the app Text component with a style chosen per ArticleStyle.
 */
package app.article.components

import android.graphics.Typeface
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.components.Text
import androidx.compose.ui.platform.LocalDensity
import app.ui.fonts.collectionsFont
import app.ui.components.TextStyle as TextStyleArticle

/**
 * Label and text both start at the Box's top-left. intValue stays 0 until the label has been laid
 * out, so the first frame draws the text with zero width passed in, and the state write then
 * triggers a recomposition that passes the real width.
 */
@Composable
fun Intro(
    text: String,
    modifier: Modifier = Modifier,
    heading: String? = null,
    headingColor: Color = colorResource(id = R.color.dark_grey2),
    textColor: Color = colorResource(id = R.color.homePrimary),
    style: ArticleStyle = ArticleStyle.Regular,
    showIntroText : Boolean = false,
    onHyperLinkClicked: (String) -> Unit)
{
    // Measured width of the heading label; the intro text indents its first line by it
    var intValue by remember { mutableIntStateOf(0) }
    Box(modifier = modifier.padding(top = 6.dp)) {
        // The label is skipped when heading is null, uppercases to empty, or the style is
        // Collections; intValue is then never written by this branch.
        heading?.uppercase()?.takeIf {
            it.isNotEmpty() && style != ArticleStyle.Collections
        }?.let {
            // Modifier order matters: the outer padding sits outside the measured and painted
            // area, so the measured width covers the filled rectangle plus the inner 8dp padding.
            // For example, 100px of text at density 2 measures 100 + 2*16 = 132px.
            MaterialText(
                text = it,
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 2.dp)
                    .onGloballyPositioned { coordinates -> intValue = coordinates.size.width }
                    .drawBehind { drawRect(textColor) }
                    .padding(PaddingValues(horizontal = 8.dp, vertical = 0.dp)),
                style = TextStyle(color = headingColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            )
        }
        // Only the else branch forwards onHyperLinkClicked; the HTML branch receives no click
        // callback.
        if (showIntroText)
        {
            IntroText(
                Modifier.padding(horizontal = 15.dp), text, intValue,
                TextStyle(
                    color = colorResource(id = 2131100825),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp
                ),
                colorResource(id = 2131100056)
            )
        }
        else {
            // textSize receives the label width converted to sp, 0.sp when no label was measured.
            Text(
                content = text,
                variant = TextStyleArticle.Button,
                modifier = Modifier.padding(horizontal = 15.dp),
                textSize = pxToSp(intValue),
                textStyleInner = toTextStyle(style),
                onLinkClick = onHyperLinkClicked
            )
        }
    }
}

/** A width measured in pixels as a text size, for the first-line indent beside the label. */
@Composable
private fun pxToSp(px: Int) = with(LocalDensity.current) { px.toSp() }

@Composable
private fun IntroText(
    modifier: Modifier = Modifier,
    text: String,
    indentPx: Int,
    style: TextStyle,
    color: Color
) {
    // The indent is the label's full measured width, so the first line of text starts where the
    // label rectangle ends.
    MaterialText(
        text = htmlToAnnotatedString(text, pxToSp(indentPx), color),
        modifier = modifier.padding(top = 3.dp),
        style = style
    )
}

/**
 * Span offsets from the Spanned are reused unchanged, which works because toString keeps the same
 * characters and positions. Span types not matched below are dropped, and the paragraph style
 * always spans the whole text.
 */
private fun htmlToAnnotatedString(text: String, indent: TextUnit?, color: Color) =
    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).let { spanned ->
        buildAnnotatedString {
            // The plain text must be appended before any addStyle call, since styles are ranges
            // into the text already built.
            append(spanned.toString())
            val annotations =
                spanned.getSpans(0, spanned.length, Any::class.java)
            // Spans may overlap or nest; each becomes its own style range, and Compose merges
            // overlapping SpanStyles.
            annotations.forEach { annotation ->
                val start = spanned.getSpanStart(annotation)
                val end = spanned.getSpanEnd(annotation)
                when (annotation) {
                    is StyleSpan -> {
                        // A StyleSpan with any other Typeface style adds no style.
                        when (annotation.style) {
                            Typeface.BOLD -> {
                                addStyle(
                                    SpanStyle(fontWeight = FontWeight.Bold),
                                    start = start,
                                    end = end
                                )
                            }

                            Typeface.ITALIC -> {
                                addStyle(
                                    SpanStyle(fontStyle = FontStyle.Italic),
                                    start = start,
                                    end = end
                                )
                            }

                            Typeface.BOLD_ITALIC -> {
                                addStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        fontStyle = FontStyle.Italic,
                                    ),
                                    start = start,
                                    end = end
                                )
                            }
                        }
                    }
                    is UnderlineSpan -> {
                        addStyle(
                            SpanStyle(textDecoration = TextDecoration.Underline),
                            start = start,
                            end = end
                        )
                    }
                    is ForegroundColorSpan -> {
                        addStyle(
                            SpanStyle(color = Color(annotation.foregroundColor)),
                            start = start,
                            end = end
                        )
                    }
                    is URLSpan -> {
                        // Links are drawn in the caller's colour and underlined, and the URL is
                        // stored under the tag "url" over the same range for code that reads
                        // string annotations.
                        addStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline), start = start, end = end)
                        addStringAnnotation(
                            tag = "url",
                            annotation = annotation.url,
                            start = start,
                            end = end
                        )
                    }
                }
            }
            // A null indent falls back to 0.sp, meaning no first-line indent.
            addStyle(
                ParagraphStyle(textIndent = TextIndent(firstLine = indent ?: 0.sp)),
                start = 0,
                end = spanned.length
            )
        }
    }

/**
 * Collections gets a centered white 20/30sp text in the collections font at weight 800; every
 * other style gets the same bold 18/24sp resource-coloured style used by IntroText.
 */
@Composable
private fun toTextStyle(style: ArticleStyle): TextStyle {
    return when (style) {
        ArticleStyle.Collections -> {
            TextStyle(
                fontSize = 20.sp,
                lineHeight = 30.sp,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(collectionsFont),
                fontWeight = FontWeight(800),
                color = Color.White,
            )
        }
        else -> {
            TextStyle(
                color = colorResource(id = 2131100825),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
