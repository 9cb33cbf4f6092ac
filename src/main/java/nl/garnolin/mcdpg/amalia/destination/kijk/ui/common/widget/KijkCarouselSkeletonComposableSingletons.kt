/*
 * Holds two composable lambdas: one draws a single KijkShowPosterSkeleton, and the other draws the
 * whole KijkCarouselSkeleton. Both use default arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkShowPosterSkeleton

internal object KijkCarouselSkeletonComposableSingletons {
    internal val lambda1: @Composable () -> Unit = { KijkShowPosterSkeleton() }
    internal val lambda2: @Composable () -> Unit = { KijkCarouselSkeleton() }
}
