/*
 * Private composable that shows FloatingToolbar on a light gray surface, with a no-op close
 * handler.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
private fun FloatingToolbarSurfacePreview() {
    Surface(
        color = Color.LightGray,
    ) {
        FloatingToolbar(
            onClose = {},
        )
    }
}
