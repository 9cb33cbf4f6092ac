/*
 * Holds two shared composable lambdas that each draw one skeleton item without arguments, one
 * large and one small, so every caller reuses the same instance.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas for the skeleton previews, keyed for recomposition.
internal object `ComposableSingletons$VideoRecommendationsItemSkeletonKt` {
    /**
     * The integer is this lambda's fixed key and false leaves it untracked.
     */
    internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(-2025718560, false, @Composable {
        VideoRecommendationsLargeItemSkeleton()
    })

    internal var lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(1324488340, false, @Composable {
        VideoRecommendationsSmallItemSkeleton()
    })
}
