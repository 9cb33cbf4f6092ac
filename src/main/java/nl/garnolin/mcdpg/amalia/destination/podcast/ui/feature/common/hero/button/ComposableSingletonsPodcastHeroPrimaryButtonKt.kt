/*
 * Holds one composable lambda that draws PodcastHeroPrimaryButton labelled "Hello" with a click
 * handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsPodcastHeroPrimaryButtonKt {
    internal val lambda1 = @Composable {
        PodcastHeroPrimaryButton("Hello", {})
    }
}
