/*
 * Renders a description that toggles between a collapsed form and the full text when tapped. A
 * remembered flag picks the branch. The collapsed branch passes the text and a localized read-more
 * label to EllipsisedText. The expanded branch shows a plain full-width Text. Each branch's click
 * handler flips the flag to the other state.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.ellipsis.EllipsisedText
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * A reusable component that displays a description text, collapsed with a "read more"
 * ellipsis until it is clicked.
 *
 * @param text the description text to show
 * @param modifier the [Modifier] to be applied to this composable
 * */
@Composable
internal fun KijkDescription(text: String, modifier: Modifier = Modifier) {
    // Both theme values come from composition locals, so they follow whatever theme the enclosing
    // preview or destination provides.
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current
    // Starts collapsed. remember keeps the flag across recompositions only while this call stays
    // in the composition, so it resets to false once it leaves.
    var isExpanded by remember { mutableStateOf(false) }

    // Descendant semantics are replaced by the full text, so accessibility services get the whole
    // description in either state. The children's click actions are cleared from that tree as
    // well.
    Box(modifier = modifier.clearAndSetSemantics { contentDescription = text }) {
        if (isExpanded) {
            Text(
                text = text,
                modifier = Modifier
                    .clickable { isExpanded = false }
                    .fillMaxWidth(),
                color = colors.text,
                style = typography.body1
            )
        } else {
            // The read-more label gets its own bold span style, while the body keeps body1 in the
            // theme text colour.
            EllipsisedText(
                contentText = AnnotatedString(text),
                ellipsisText = provideString(StringKey.Destination.Kijk.Common.ReadMore),
                maxLines = 1,
                minLines = 2,
                textStyle = typography.body1.copy(color = colors.text),
                modifier = Modifier
                    .clickable { isExpanded = true }
                    .fillMaxWidth(),
                ellipsisTextStyle = SpanStyle(color = colors.text, fontWeight = FontWeight.Bold)
            )
        }
    }
}

@Preview(name = "Kijk Description")
@Composable
private fun KijkDescriptionPreview() {
    KijkDestinationPreview {
        // A 30-word placeholder text gives the collapsed branch a long description to work with.
        KijkDescription(text = LoremIpsum(30).values.joinToString())
    }
}
