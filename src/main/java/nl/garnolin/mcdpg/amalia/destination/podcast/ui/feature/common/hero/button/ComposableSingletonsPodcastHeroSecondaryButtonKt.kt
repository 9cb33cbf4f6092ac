/*
 * Keeps two composable lambdas: lambda1 shows the text "Test", and lambda2 draws
 * PodcastHeroSecondaryButton with an empty click handler.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsPodcastHeroSecondaryButtonKt {
    internal val lambda1 = @Composable {
        Text("Test")
    }

    /**
     * Passes lambda1 as the button's content rather than building a new text lambda here.
     */
    internal val lambda2 = @Composable {
        PodcastHeroSecondaryButton(
            onClick = {},
            content = lambda1
        )
    }
}
