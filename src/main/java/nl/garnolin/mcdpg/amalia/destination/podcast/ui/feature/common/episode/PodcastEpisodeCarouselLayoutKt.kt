package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Preview content: ten texts of growing height (item n has n lines) on a translucent background.
internal val podcastEpisodeCarouselLayoutPreviewContent: @Composable () -> Unit = {
    repeat(10) { index ->
        Text(
            text = "Item: " + List(index + 1) { it + 1 }.joinToString("\n"),
            modifier = Modifier.background(Color.Green.copy(alpha = 0.2f))
        )
    }
}
