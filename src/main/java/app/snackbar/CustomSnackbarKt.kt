/*
 * Renders the snackbar body. The HTML string is parsed into a Spanned in compact mode, and its
 * bold, italic and underline spans are turned into an AnnotatedString. The result is laid out in a
 * rounded, full-width surface next to a close icon. Tapping the text calls the optional action,
 * which does nothing when it is null and does not dismiss the snackbar. Tapping the icon calls the
 * dismiss callback. The public composable only forwards its arguments to the private one.
 */
package app.snackbar

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import brand.BrandSpecificAttributes

@Composable
fun CustomSnackbarComposable(
    text: String,
    onAction: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    CustomSnackbar(
        text = text,
        onAction = onAction,
        onDismiss = onDismiss,
    )
}

@Composable
private fun CustomSnackbar(
    text: String,
    onAction: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    Box {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 38.dp),
            shape = RoundedCornerShape(5.dp),
            color = colorResource(id = R.color.snackbar_background),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Compact mode separates block elements with single line breaks rather than blank
                // lines, which keeps the snackbar short.
                val styledText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                val annotatedText = styledText.toAnnotatedString()
                // weight(1f) gives the text all the width the fixed-width close icon leaves over,
                // so long messages wrap instead of pushing the icon out.
                Text(
                    text = annotatedText,
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
                        lineHeight = 20.sp,
                    ),
                    modifier = Modifier.weight(1f).padding(12.dp).clickable { onAction?.invoke() },
                )
                // The 10dp padding sits inside the 45dp width, so the icon itself draws in 25dp
                // while the whole 45dp stays tappable.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.close_content_description),
                    modifier = Modifier.width(45.dp).padding(10.dp).clickable { onDismiss() },
                )
            }
        }
    }
}

// Maps bold, italic and underline spans of the parsed HTML to compose span styles
private fun Spanned.toAnnotatedString(): AnnotatedString {
    // The alias keeps the Spanned reachable by name inside the builder block, where the receiver
    // is the builder.
    val spanned = this
    return buildAnnotatedString {
        // The plain text is appended first, so span offsets in the Spanned index the same
        // characters here. For example, "<b>Hi</b> there" becomes "Hi there" with bold on 0..2.
        append(spanned.toString())
        // Asking for Any returns every span type. Only StyleSpan and UnderlineSpan add styles, and
        // all other spans are dropped.
        getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            if (span is StyleSpan) {
                // Nested tags such as bold inside italic give separate spans over the same range,
                // and their styles merge. A style value outside these three cases adds nothing.
                when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic,
                        ),
                        start,
                        end,
                    )
                }
            } else if (span is UnderlineSpan) {
                addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            }
        }
    }
}
