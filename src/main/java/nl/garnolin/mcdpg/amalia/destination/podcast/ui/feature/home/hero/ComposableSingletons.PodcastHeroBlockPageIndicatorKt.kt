/*
 * Holds one shared composable lambda that draws the hero block page indicator with the fixed
 * arguments 2 and 5.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$PodcastHeroBlockPageIndicatorKt` {
    internal var `lambda-1`: (Composer, Int) -> Any? = composableLambdaInstance(1407139236, false, @Composable {
        PodcastHeroBlockPageIndicator(2, 5)
    })
}
