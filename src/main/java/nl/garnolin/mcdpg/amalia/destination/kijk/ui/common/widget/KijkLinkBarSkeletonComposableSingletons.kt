/*
 * Holds one composable lambda that draws KijkLinkBarSkeleton with its default arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable

internal object KijkLinkBarSkeletonComposableSingletons {
    internal val lambda1: @Composable () -> Unit = { KijkLinkBarSkeleton() }
}
