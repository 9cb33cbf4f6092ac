package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Composable that can present an ellipsised text.
 *
 * The [content][contentText] and [ellipsis][ellipsisText] can be styled if necessary.
 *
 * This composable will always present the cropped [content][contentText] till a line-break (if possible) with the [ellipsis][ellipsisText]
 *
 * For example, given the following [content][contentText]:
 *
 * Hi, this is a super large text that needs to be up for debate. Lorem ipsum in the basement!
 *
 * With parameters:
 * [minLines] = 1, [maxLines] = 2, [ellipsisText] = "...cut!", and [textStyle] = max(100.dp width)
 * The result would be:
 *
 * Hi, this is a super large text
 * that needs to be up for debate....cut!
 *
 * Note that in the second line, the leftover width-space couldn't be filled by the next words, so... -> cut
 *
 * @param contentText Text content, visible till the ellipsis
 * @param ellipsisText Text that will be shown if the content can overflow <= [maxLines]
 * @param minLines Minimum amount of lines
 * @param maxLines Maximum amount of lines
 * @param textStyle Style of the [contentText]
 * @param modifier Custom modifier for the outer box
 * @param contentTextStyle Specific style (spans) of the [contentText]
 * @param ellipsisTextStyle Specific style (spans) of the [ellipsisText]
 */
@Suppress("LongMethod")
@Composable
public fun EllipsisedText(
    contentText: AnnotatedString,
    ellipsisText: String,
    minLines: Int,
    maxLines: Int,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    contentTextStyle: SpanStyle = SpanStyle(),
    ellipsisTextStyle: SpanStyle = SpanStyle()
) {
    val textMeasurer = rememberTextMeasurer()
    BoxWithConstraints(modifier = modifier) {
        // This runs on every recomposition of the box, so both texts are measured again each time
        // the constraints change.
        val ellipsisedText = createEllipsisedText(
            contentText,
            contentTextStyle,
            ellipsisText,
            ellipsisTextStyle,
            textMeasurer,
            constraints,
            maxLines,
            textStyle
        )

        Text(
            text = ellipsisedText,
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    // Semantics are replaced by the full content, so accessibility services read
                    // the whole text and not the ellipsis.
                    contentDescription = contentText.text
                },
            maxLines = maxLines,
            minLines = minLines,
            style = textStyle
        )
    }
}

/** Compose Previews. */
@Preview(
    name = "Default Previews",
    group = "EllipsisedText",
    widthDp = 500
)
@Composable
fun PreviewCustomEllipsised() {
    EllipsisedText(
        contentText = AnnotatedString("Hello aaaaaaaaaaaaaaaa aaaaaaaaa aaaaaa a a a a a a aa aaaa a a aaaaaa"),
        ellipsisText = "...cut!",
        minLines = 1,
        maxLines = 2,
        textStyle = TextStyle(),
        modifier = Modifier
            .width(200.dp),
        contentTextStyle = SpanStyle(),
        ellipsisTextStyle = SpanStyle()
    )
}

private fun calculateEndIndex(
    measuredContent: TextLayoutResult,
    ellipsisWidth: Int,
    totalAvailableWidth: Int
): Int? {
    // walk back from the end of the last line to the last character after which the ellipsis still fits
    val lastLine = measuredContent.lineCount - 1

    // The scan starts at the last visible character of the last line, with trailing whitespace
    // excluded by the true flag. It stops at index 1, so cropping never leaves an empty string.
    for (nextCandidate in measuredContent.getLineEnd(lastLine, true) - 1 downTo 1) {
        val lineRight = measuredContent.getBoundingBox(nextCandidate).right
        val spaceAvailable = totalAvailableWidth - lineRight

        // This must be strictly greater, so an ellipsis exactly as wide as the space left is
        // rejected. For example, with a width of 200, a right edge of 150 and an ellipsis of 50,
        // the scan moves one character back.
        if (spaceAvailable > ellipsisWidth) {
            // This index is used as an exclusive end, so the character at it is cut off along with
            // everything after it.
            return nextCandidate
        }
    }
    // Null means no cut point leaves room for the ellipsis, and the caller then shows the
    // uncropped content.
    return null
}

private fun createEllipsisedText(
    contentText: AnnotatedString,
    contentTextStyle: SpanStyle,
    ellipsisText: String,
    ellipsisTextStyle: SpanStyle,
    textMeasurer: TextMeasurer,
    constraints: Constraints,
    maxLines: Int,
    textStyle: TextStyle
): AnnotatedString {
    val ellipsisedText = buildAnnotatedString {
        withStyle(contentTextStyle) {
            append(contentText)
        }
    }

    // measure the content within the available constraints and line limit
    val measuredContentFit = textMeasurer.measure(
        text = ellipsisedText,
        style = textStyle,
        maxLines = maxLines,
        constraints = constraints
    )

    val ellipsisTextAnnotated = buildAnnotatedString {
        withStyle(ellipsisTextStyle) {
            append(ellipsisText)
        }
    }

    // The ellipsis is measured without constraints, so its width is its natural single-line width
    // in the same text style.
    val measuredEllipsis = textMeasurer.measure(
        text = ellipsisTextAnnotated,
        style = textStyle
    )

    // The ellipsis is only added when the content overflows maxLines or the bounds. Text that fits
    // is returned unchanged.
    if (measuredContentFit.hasVisualOverflow) {
        val endIndex = calculateEndIndex(measuredContentFit, measuredEllipsis.size.width, constraints.maxWidth)

        endIndex?.let {
            return buildAnnotatedString {
                // The crop comes from the styled content, so contentTextStyle is also applied to
                // the shortened content.
                val croppedText = ellipsisedText.subSequence(0, endIndex)
                append(croppedText)
                append(ellipsisTextAnnotated)
            }
        }
    }
    return ellipsisedText
}
