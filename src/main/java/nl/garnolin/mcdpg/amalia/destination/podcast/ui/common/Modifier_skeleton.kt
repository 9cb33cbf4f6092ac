/*
 * Adds a podcast-themed version of the shared skeleton modifier that supplies the theme's skeleton
 * background and highlight colours and a default 5 dp rounded shape.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

internal fun Modifier.skeleton(shape: Shape = RoundedCornerShape(5.dp), showAsSkeleton: Boolean): Modifier {
    // composed is needed because the theme colours come from a CompositionLocal, which can only be
    // read in composition, so the colours are resolved wherever the modifier is applied.
    return composed {
        val skeletonBackground = LocalPodcastDestinationTheme.current.colors.skeletonBackground
        val skeletonHighlight = LocalPodcastDestinationTheme.current.colors.skeletonHighlight
        // Delegates to the shared skeleton modifier with the destination theme colors
        this
            .skeleton(
                shape,
                skeletonBackground,
                skeletonHighlight,
                showAsSkeleton
            )
    }
}
