/*
 * Holds one composable lambda that draws PodcastHeroSecondaryButtonIcon with the solid star
 * drawable, a null second argument and an empty click handler.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsPodcastHeroSecondaryButtonIconKt {
    internal val lambda1 = @Composable {
        // painterResource is composable, so it is called inside the lambda during composition.
        PodcastHeroSecondaryButtonIcon(painterResource(id = R.drawable.mcdpg_ic_star_solid), null, {})
    }
}
