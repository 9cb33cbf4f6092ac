package nl.garnolin.mcdpg.amalia.video.recommendations.view.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import nl.garnolin.mcdpg.amalia.video.recommendations.MCDPGVideoRecommendationsFeature

/**
 * Local composition for video recommendations features.
 */
val LocalVideoRecommendationsFeatures = compositionLocalOf<Set<MCDPGVideoRecommendationsFeature>> { emptySet() }

/**
 * Composable for providing the video recommendations features to the underlying Amalia video recommendations
 * components.
 *
 * @param featureProvider Provides the set of enabled features.
 * @param content The content displayed within the [CompositionLocalProvider].
 *
 * @see CompositionLocalProvider
 */
@Composable
fun VideoRecommendationsFeatureProvider(
    featureProvider: () -> Set<MCDPGVideoRecommendationsFeature>,
    content: @Composable () -> Unit,
) {
    // featureProvider is invoked on every recomposition of this composable, so the provided set
    // follows its latest result; content outside this provider still sees the empty default set.
    CompositionLocalProvider(
        LocalVideoRecommendationsFeatures provides featureProvider(),
        content = { content() },
    )
}
