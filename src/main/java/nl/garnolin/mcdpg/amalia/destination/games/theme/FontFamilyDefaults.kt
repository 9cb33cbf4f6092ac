/*
 * Exposes one module-internal FontFamily, read from FontRoboto when the object is first accessed.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.theme.font.FontRoboto

internal object FontFamilyDefaults {
    val roboto: FontFamily = FontRoboto.fontFamily
}
