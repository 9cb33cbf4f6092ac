/*
 * Renders an HTML string as Compose text. Html.fromHtml parses the markup into a Spanned, and its
 * plain text is copied into an AnnotatedString. Bold, italic, underline, colour, superscript,
 * subscript and URL spans are then re-applied at the same offsets as Compose styles and clickable
 * links. The public Text composable takes link colours and decoration from the variant and hands
 * the result to material3 Text. That Text uses a TextStyle built by toTextStyle from the variant
 * and the alignment, and link clicks report the URL to the caller.
 */
package app.ui.components

import android.graphics.Typeface
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.util.fontFamily
import app.ui.util.fontWeight

/**
 * textSize is not a font size here; it becomes the first-line indent, so the default 0.sp means no
 * indent. textStyleInner is computed from variant and alignment unless a caller passes its own.
 */
@Composable
fun Text(
    content: String,
    variant: TextStyle,
    modifier: Modifier = Modifier,
    alignment: HorizontalAlignment = HorizontalAlignment.LEFT,
    textSize: TextUnit = 0.sp,
    textStyleInner: androidx.compose.ui.text.TextStyle = variant.toTextStyle(alignment),
    onLinkClick: ((String) -> Unit)? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Only the exact string "underline" gives underlined links; any other value, including a
    // different letter case, falls to TextDecoration.None.
    val annotatedString = buildAnnotatedString(
        htmlContent = content,
        firstLineIndent = textSize,
        linkColor = colorResource(variant.linkColor),
        hoverColor = colorResource(variant.linkHoverColor),
        focusColor = colorResource(variant.linkFocusColor),
        decorationNoneOrUnderline = when (variant.linkTextDecoration) {
            "underline" -> TextDecoration.Underline
            else -> TextDecoration.None
        },
        onLinkClick = onLinkClick,
    )
    Text(annotatedString, modifier, style = textStyleInner, onTextLayout = onTextLayout)
}

private fun buildAnnotatedString(
    htmlContent: String,
    firstLineIndent: TextUnit?,
    linkColor: Color,
    hoverColor: Color,
    focusColor: Color,
    decorationNoneOrUnderline: TextDecoration,
    onLinkClick: ((String) -> Unit)?,
): AnnotatedString {
    // Legacy mode turns the markup into a Spanned whose text and span offsets share one index
    // space.
    val spanned = Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY)
    return AnnotatedString.Builder().run {
        // The plain text goes in first and is identical to spanned's text, so every span start and
        // end can be used as a builder index without shifting.
        append(spanned.toString())

        // Asking for Any returns spans of every type, but the when below has no else branch, so
        // types it does not name add no styling.
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            when (span) {
                /* ---------- Bold / Italic ---------- */
                is StyleSpan -> when (span.style) {
                    // A StyleSpan whose style is none of the three cases below, such as
                    // Typeface.NORMAL, adds nothing.
                    Typeface.BOLD -> addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold
                        ), start, end
                    )

                    Typeface.ITALIC -> addStyle(
                        SpanStyle(
                            fontStyle = FontStyle.Italic
                        ), start, end
                    )

                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic
                        ), start, end
                    )
                }

                /* ---------- Underline ---------- */
                is UnderlineSpan -> {
                    addStyle(
                        SpanStyle(
                            textDecoration = TextDecoration.Underline
                        ), start, end
                    )
                }

                /* ---------- Foreground colour ---------- */
                is ForegroundColorSpan -> {
                    // The span's colour is a packed ARGB Int, which the Color(Int) constructor
                    // reads in that same layout.
                    val color = Color(span.foregroundColor)
                    addStyle(
                        SpanStyle(
                            color = color
                        ), start, end
                    )
                }

                /* ---------- Superscript ---------- */
                is SuperscriptSpan -> {
                    addStyle(
                        SpanStyle(
                            baselineShift = BaselineShift.Superscript
                        ), start, end
                    )
                }
                /* ---------- Subscript ---------- */
                is SubscriptSpan -> {
                    addStyle(
                        SpanStyle(
                            baselineShift = BaselineShift.Subscript
                        ), start, end
                    )
                }
                /* ---------- Link ---------- */
                is URLSpan -> {
                    // The pressed state reuses focusColor, so only hover has its own colour. All
                    // four states share one decoration.
                    addLink(
                        LinkAnnotation.Url(
                            url = span.url,
                            styles = TextLinkStyles(
                                style = SpanStyle(
                                    color = linkColor,
                                    textDecoration = decorationNoneOrUnderline
                                ),
                                focusedStyle = SpanStyle(
                                    color = focusColor,
                                    textDecoration = decorationNoneOrUnderline
                                ),
                                hoveredStyle = SpanStyle(
                                    color = hoverColor,
                                    textDecoration = decorationNoneOrUnderline
                                ),
                                pressedStyle = SpanStyle(
                                    color = focusColor,
                                    textDecoration = decorationNoneOrUnderline
                                )
                            ),
                            linkInteractionListener = LinkInteractionListener {
                                // Supplying a listener replaces Compose's default of opening the
                                // URL, so with onLinkClick null a tap does nothing.
                                onLinkClick?.invoke((span).url)
                            }
                        ), start, end
                    )
                }
            }
        }
        // One paragraph style covers the whole text, 0 to length, so only the first line of the
        // block is indented. For empty content the range is 0 to 0. The ?: fallback matters only
        // for direct callers, since Text always passes a non-null value.
        addStyle(
            ParagraphStyle(
                textIndent = TextIndent(
                    firstLine = firstLineIndent ?: 0.sp
                ),
            ), start = 0, end = spanned.length
        )
        toAnnotatedString()
    }
}

/**
 * Maps the variant's colour, size, weight, family and line height onto a Compose TextStyle. Weight
 * and family go through the fontWeight and fontFamily helpers, and the size and line height become
 * sp.
 */
@Composable
private fun TextStyle.toTextStyle(horizontalAlignment: HorizontalAlignment): androidx.compose.ui.text.TextStyle {
    val resolvedFontWeight: FontWeight = fontWeight(this.fontWeight)
    val color: Color = this.color
    val fontSize: TextUnit = this.fontSize.sp
    val resolvedFontFamily: FontFamily = fontFamily(this.fontFamily)
    // Start and End follow the text direction, so in right-to-left text LEFT places lines on the
    // right.
    val textAlign: TextAlign = when (horizontalAlignment) {
        HorizontalAlignment.CENTER -> TextAlign.Center
        HorizontalAlignment.RIGHT -> TextAlign.End
        HorizontalAlignment.LEFT -> TextAlign.Start
    }
    // Line height is the font size scaled by the variant's multiplier
    val lineHeight = this.lineHeight.sp
    // The variant's lineHeight number becomes sp directly, so a value of 24 yields 24.sp whatever
    // fontSize is.
    return androidx.compose.ui.text.TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = resolvedFontWeight,
        fontFamily = resolvedFontFamily,
        textAlign = textAlign,
        lineHeight = lineHeight,
    )
}
