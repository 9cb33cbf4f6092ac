/*
 * Renders a Material 3 call-to-action button whose shape, container colour, border colour and text
 * style all come from ButtonThemeData; IconCtaButton builds on it by passing annotated text with
 * inline content.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
internal fun CtaButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    buttonThemeData: ButtonThemeData,
) {
    // cornerRadius is a plain number turned into dp here, so 8 gives 8 dp corners; only the
    // container colour is overridden, and the other button colours stay at Material defaults.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(buttonThemeData.cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonThemeData.colors.background,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = buttonThemeData.colors.border,
        ),
    ) {
        // inlineContent entries are matched by key to inline annotations in text; with the default
        // empty map, the label is plain styled text.
        Text(
            text = text,
            inlineContent = inlineContent,
            style = buttonThemeData.textStyle,
        )
    }
}
