/*
 * Holds one composable lambda that draws PodcastHeroSecondaryButtonText labelled "Click me" with a
 * click handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsPodcastHeroSecondaryButtonTextKt {
    internal val lambda1 = @Composable {
        PodcastHeroSecondaryButtonText("Click me", {})
    }
}
