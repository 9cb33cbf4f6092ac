/*
 * Supplies default styling for countdown widgets, reading the content color from the current Kijk
 * destination colors, so it only works inside composition.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors

object KijkCountdownDefaults {
    val contentColor: Color
        @Composable get() = LocalKijkDestinationColors.current.text
}
