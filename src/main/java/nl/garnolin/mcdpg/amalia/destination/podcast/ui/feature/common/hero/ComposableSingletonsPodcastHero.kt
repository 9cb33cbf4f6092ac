/*
 * Holds one stored composable lambda that draws a fixed red text line, reusable through this
 * object.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsPodcastHero {
    internal val lambda1: @Composable () -> Unit = {
        Text("Action row content!", color = Color.Red)
    }
}
