package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * Wrapper for [CtaButton] that implements the following logic:
 * - It takes in text rather than AnnotatedString
 * - It allows for optional capitalisation if desired (only allCaps is supported for now)
 */
@Composable
fun TextCtaButton(
    text: String,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when has no else branch, so adding a Capitalisation value fails compilation until it is
    // handled here. uppercase() uses the root locale, not the device locale.
    val formattedText = when (buttonThemeData.capitalisation) {
        ButtonThemeData.Capitalisation.AllCaps -> text.uppercase()
        ButtonThemeData.Capitalisation.NoTransformation -> text
    }

    // The plain string becomes an AnnotatedString with no styles or annotations, so CtaButton
    // renders it as ordinary text.
    CtaButton(
        text = buildAnnotatedString { append(formattedText) },
        onClick = onClick,
        modifier = modifier,
        buttonThemeData = buttonThemeData
    )
}
