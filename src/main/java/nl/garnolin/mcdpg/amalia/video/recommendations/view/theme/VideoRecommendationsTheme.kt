/*
 * Supplies the given colors and typography to everything composed inside content, so descendants
 * can read them through the two composition locals.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
public fun VideoRecommendationsTheme(
    colors: VideoRecommendationsColors,
    typography: VideoRecommendationsTypography,
    content: @Composable () -> Unit,
) {
    // Both values are visible only within content; reading the typography local with no provider
    // above it throws.
    CompositionLocalProvider(
        LocalVideoRecommendationsColors provides colors,
        LocalVideoRecommendationsTypography provides typography,
        content = content,
    )
}
