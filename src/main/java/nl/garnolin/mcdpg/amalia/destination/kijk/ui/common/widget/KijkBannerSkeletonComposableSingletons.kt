/*
 * Holds one composable lambda that draws KijkBannerSkeleton with its default arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable

internal object KijkBannerSkeletonComposableSingletons {
    internal val lambda1: @Composable () -> Unit = { KijkBannerSkeleton() }
}
