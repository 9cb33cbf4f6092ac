/*
 * Draws one centred 16sp label whose colour is read from PopupTheme.colors.hyperlink, so it
 * follows whatever that theme value holds.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Label of a secondary popup button, in the popup theme's grey.
 */
@Composable
fun ButtonTextGrey(text: String) {
    Text(text, style = TextStyle(color = PopupTheme.colors.hyperlink, fontSize = 16.sp, textAlign = TextAlign.Center))
}
