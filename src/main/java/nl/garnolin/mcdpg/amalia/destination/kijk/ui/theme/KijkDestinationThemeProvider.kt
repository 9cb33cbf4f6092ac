/*
 * Builds KijkDestinationColors from LocalAmaliaColors and provides them to content, so every
 * screen inside reads the palette from LocalKijkDestinationColors.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors

/**
 * Provides the Kijk destination colours, built from the Amalia theme set up higher in the tree.
 */
@Composable
public fun KijkDestinationThemeProvider(content: @Composable () -> Unit) {
    // Not remembered: create runs on every recomposition of this provider.
    val colors = KijkDestinationColors.create(LocalAmaliaColors.current)
    CompositionLocalProvider(
        LocalKijkDestinationColors provides colors,
        content = content,
    )
}
