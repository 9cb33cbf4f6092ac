/*
 * Formats ad label text and converts an Android Spannable into a Compose AnnotatedString. Each
 * span found is handed, with its start and end, to SpanType.copySpan along with one shared
 * SpanConfig.
 */
package ads.banner.autofill

import android.text.Spannable
import android.text.style.CharacterStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

// Label formatting (optional uppercase + the label's format string)
internal fun NativeAdModel.AbstractLabel.formatLabel(value: String): String {
    var result = value
    if (uppercase) {
        result = result.uppercase()
    }

    // The format string takes the possibly uppercased value as its single argument; for example,
    // "new" with uppercase set and "[%s]" gives "[NEW]".
    return String.format(textFormatAndroid, result)
}

internal fun Spannable.toAnnotated(primaryColor: Color): AnnotatedString {
    // The builder starts from the plain text, so span offsets from this Spannable apply to it
    // unchanged.
    val builder = AnnotatedString.Builder(toString())

    val spanConfig = SpanConfig(primaryColor)

    SpanType.values().forEach { spanType ->
        getSpans(0, length, spanType.spanClass).forEach { characterStyle ->
            val start = getSpanStart(characterStyle)
            val end = getSpanEnd(characterStyle)

            spanType.copySpan(characterStyle, start, end, builder, spanConfig)
        }
    }

    return builder.toAnnotatedString()
}
