/*
 * Builds a call-to-action label from a string and an icon: the text is capitalised per theme, then
 * InlineIconTextFactory turns it into annotated text plus inline content, and CtaButton receives
 * both.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData.Capitalisation

@Composable
internal fun IconCtaButton(
    text: String,
    icon: Painter,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: TextUnit = 20.sp,
) {
    // The when has no else branch, so a new Capitalisation case must be handled here; AllCaps
    // turns "play now" into "PLAY NOW".
    val textWithCapitalisation = when (buttonThemeData.capitalisation) {
        Capitalisation.AllCaps -> text.uppercase()
        Capitalisation.NoTransformation -> text
    }
    // The icon takes the theme's label colour and is sized in sp, so it scales with the font size
    // like the text.
    val inlineIconText = InlineIconTextFactory.create(
        text = textWithCapitalisation,
        icon = icon,
        iconColor = buttonThemeData.colors.label,
        iconSize = iconSize,
    )
    CtaButton(
        text = inlineIconText.text,
        buttonThemeData = buttonThemeData,
        onClick = onClick,
        modifier = modifier,
        inlineContent = inlineIconText.inlineContent,
    )
}
