/*
 * Holds one shared composable lambda that shows the mock hero block inside a LazyColumn, passing
 * an empty callback so interaction does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object `ComposableSingletons$PodcastHeroBlockKt` {
    internal var `lambda-1`: (Composer, Int) -> Any? = composableLambdaInstance(1627064340, false, @Composable {
        LazyColumn {
            // LazyColumn's content block is a list scope rather than composable code, so this call
            // adds list items instead of drawing directly.
            PodcastHeroBlock(PodcastHomeMockData.heroBlock) {}
        }
    })
}
