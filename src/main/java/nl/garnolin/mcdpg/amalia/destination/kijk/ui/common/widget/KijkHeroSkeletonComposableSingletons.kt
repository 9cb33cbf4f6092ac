/*
 * Holds one composable lambda that draws KijkHeroSkeleton with its default arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable

internal object KijkHeroSkeletonComposableSingletons {
    internal val lambda1: @Composable () -> Unit = { KijkHeroSkeleton() }
}
