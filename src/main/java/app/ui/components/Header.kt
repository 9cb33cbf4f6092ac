/*
 * Draws a section title as a single uppercased line on a colored background in the given font. It
 * also marks the text as an accessibility heading whose spoken description keeps the title's
 * original casing.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.compose.ui.text.font.Font

@Composable
fun Header(
    modifier: Modifier = Modifier,
    font: Font,
    background: Color,
    title: String,
    textColor: Color = Color.White,
    fontSize: TextUnit = 16.sp
) {
    // Background comes before padding in the modifier chain, so the color also fills the 4dp
    // padding around the text. With wrapping off, any title longer than one line is cut with an
    // ellipsis.
    Text(
        text = title.uppercase(),
        modifier = modifier
            .background(background)
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .semantics(mergeDescendants = false) {
                // With mergeDescendants false, these semantics stay on this node and are not
                // merged with its children.
                headerSemantics(title)
            },
        style = TextStyle(
            color = textColor,
            fontFamily = FontFamily(font),
            textAlign = TextAlign.Start
        ),
        fontSize = fontSize,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}

private fun SemanticsPropertyReceiver.headerSemantics(
    title: String
) {
    // This is set from the raw title rather than the uppercased display text, so screen readers
    // hear the normal casing.
    contentDescription = title
    heading()
}
