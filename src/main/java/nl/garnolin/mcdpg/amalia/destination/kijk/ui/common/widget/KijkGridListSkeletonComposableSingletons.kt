/*
 * Holds two composable lambdas: one draws a single KijkVideoSquareSkeleton, and the other draws a
 * KijkGridListSkeleton that fills all the available space.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkVideoSquareSkeleton

internal object KijkGridListSkeletonComposableSingletons {
    internal val lambda1: @Composable () -> Unit = { KijkVideoSquareSkeleton() }
    internal val lambda2: @Composable () -> Unit = { KijkGridListSkeleton(modifier = Modifier.fillMaxSize()) }
}
