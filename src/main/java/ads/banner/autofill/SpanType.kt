/*
 * Each entry turns its kind of Android span into a Compose SpanStyle. copySpan adds that style
 * over the given range of the AnnotatedString builder. URL also attaches the link as a string
 * annotation, so tapping the text can find the address. spanClass is the span class each entry
 * stands for.
 */
package ads.banner.autofill

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * The Android span classes a label's formatted text may carry, each with how it is copied into
 * a Compose [AnnotatedString].
 */
internal enum class SpanType(val spanClass: Class<out CharacterStyle>) {
    STYLE(StyleSpan::class.java) {
        override fun toSpanStyle(span: CharacterStyle, config: SpanConfig): SpanStyle =
            when ((span as StyleSpan).style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> SpanStyle()
            }
    },
    UNDERLINE(UnderlineSpan::class.java) {
        override fun toSpanStyle(span: CharacterStyle, config: SpanConfig) =
            SpanStyle(textDecoration = TextDecoration.Underline)
    },
    STRIKETHROUGH(StrikethroughSpan::class.java) {
        override fun toSpanStyle(span: CharacterStyle, config: SpanConfig) =
            SpanStyle(textDecoration = TextDecoration.LineThrough)
    },
    COLOR(ForegroundColorSpan::class.java) {
        override fun toSpanStyle(span: CharacterStyle, config: SpanConfig) =
            SpanStyle(color = Color((span as ForegroundColorSpan).foregroundColor))
    },
    URL(URLSpan::class.java) {
        // A link ignores any color of its own and takes config.primaryColor, underlined.
        override fun toSpanStyle(span: CharacterStyle, config: SpanConfig) =
            SpanStyle(color = config.primaryColor, textDecoration = TextDecoration.Underline)

        override fun copySpan(span: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder, config: SpanConfig) {
            // The style is added first, then the annotation covers the same start and end.
            super.copySpan(span, start, end, builder, config)
            // The tag is the entry's name, "URL", so a lookup has to use that tag.
            builder.addStringAnnotation(tag = name, annotation = (span as URLSpan).url, start = start, end = end)
        }
    };

    abstract fun toSpanStyle(span: CharacterStyle, config: SpanConfig): SpanStyle

    /**
     * The style covers start inclusive to end exclusive, as AnnotatedString ranges do.
     */
    open fun copySpan(span: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder, config: SpanConfig) {
        builder.addStyle(toSpanStyle(span, config), start, end)
    }
}
