/*
 * Stores composable lambdas for the show page skeleton placeholders and its preview.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile.KijkVideoSquareSkeleton

/**
 * Ignores the item index, so every row shows the same square skeleton.
 */
internal val skeletonItem: @Composable LazyItemScope.(Int) -> Unit = { KijkVideoSquareSkeleton() }

internal val showPageSkeletonPreview: @Composable () -> Unit = { KijkShowPageSkeleton() }
