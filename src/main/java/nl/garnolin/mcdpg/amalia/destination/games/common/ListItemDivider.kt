/*
 * Draws a 0.5 dp horizontal divider between list items, with its width and colour taken from the
 * current theme data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun ListItemDivider(modifier: Modifier = Modifier) {
    // Padding comes after fillMaxWidth, so it shrinks the line inside that width: a 0.5 fraction
    // of a 360 dp parent gives 180 dp, and the drawn line is 140 dp.
    val theme = LocalThemeData.current.homeGameBundles.dimensions
    val dividerTheme = LocalThemeData.current.divider

    HorizontalDivider(
        modifier = modifier
            .fillMaxWidth(theme.widthFraction)
            .padding(horizontal = 20.dp),
        thickness = 0.5.dp,
        color = dividerTheme.color,
    )
}
