/*
 * Stores one composable lambda that draws KijkHomePageSkeleton with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import androidx.compose.runtime.Composable

object ComposableSingletonsKijkHomePageSkeletonKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        KijkHomePageSkeleton()
    }
}
