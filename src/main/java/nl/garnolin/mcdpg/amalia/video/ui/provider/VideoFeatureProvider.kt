/*
 * Publishes the set returned by featureProvider to every composable inside content; readers
 * outside any provider get an empty set.
 */
package nl.garnolin.mcdpg.amalia.video.ui.provider

import androidx.compose.runtime.*
import nl.garnolin.mcdpg.amalia.video.ui.MCDPGVideoFeature

/**
 * Static local, so a new set recomposes the whole subtree instead of only the readers.
 */
internal val LocalVideoFeatures = staticCompositionLocalOf<Set<MCDPGVideoFeature>> { emptySet() }

@Composable
fun VideoFeatureProvider(
    featureProvider: () -> Set<MCDPGVideoFeature>,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalVideoFeatures provides featureProvider(),
    ) {
        content()
    }
}

internal fun Set<MCDPGVideoFeature>.isPipEnabled(): Boolean = contains(MCDPGVideoFeature.PictureInPicture)
