/*
 * Draws a hairline divider tinted with the Kijk destination's divider colour, passing the caller's
 * modifier straight through.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors

@Composable
internal fun KijkDivider(modifier: Modifier = Modifier) {
    // Dp.Hairline draws one physical pixel at any density.
    Divider(
        modifier = modifier,
        thickness = Dp.Hairline,
        color = LocalKijkDestinationColors.current.divider
    )
}
