/*
 * Supplies a Kijk destination icon set to Compose content through a composition local, so that
 * nested composables can read the icons without passing them down.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationIcons

val LocalKijkDestinationIcons = compositionLocalOf<MCDPGKijkDestinationIcons> {
    // Reading the local outside a KijkDestinationIconsProvider throws instead of falling back to a
    // default icon set.
    error("KijkDestinationIcons not provided")
}

@Composable
fun KijkDestinationIconsProvider(
    icons: MCDPGKijkDestinationIcons,
    content: @Composable () -> Unit
) {
    // Only content composed inside this call sees these icons.
    CompositionLocalProvider(
        LocalKijkDestinationIcons provides icons,
        content = content
    )
}
