/*
 * Pads the bottom by the destination spacing from the composition local, in dp.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

fun Modifier.amaliaPlatformSpacing(): Modifier = composed {
    val currentSpacing = LocalDestinationSpacing.current
    // Keyed on bottom, so the padding is rebuilt only when that value changes.
    remember(currentSpacing.bottom) {
        padding(bottom = currentSpacing.bottom.dp)
    }
}
