/*
 * Makes a set of destination features available to content through a composition local; readers
 * outside the provider get an empty set.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationFeature

internal val LocalKijkDestinationFeatures = staticCompositionLocalOf<Set<MCDPGKijkDestinationFeature>> { emptySet() }

@Composable
internal fun KijkDestinationFeatureProvider(
    featureProvider: () -> Set<MCDPGKijkDestinationFeature>,
    content: @Composable () -> Unit
) {
    // The feature lambda is invoked again on every recomposition of this provider, not cached.
    CompositionLocalProvider(
        LocalKijkDestinationFeatures provides featureProvider.invoke()
    ) {
        content()
    }
}
