/*
 * Builds an icon-only secondary hero button by placing an 18dp image inside
 * PodcastHeroSecondaryButton, which supplies the frame and click handling. The icon is tinted with
 * the theme's detail header content color, so the theme composition local must be provided, as the
 * preview does through its preview root.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PodcastHeroSecondaryButtonIcon(
    painter: Painter,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    // The caller's modifier is applied to the outer button, not to the image, so it sizes and
    // positions the whole control.
    PodcastHeroSecondaryButton(onClick = onClick, modifier = modifier) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(colors.detailHeaderContent)
        )
    }
}

@Preview
@Composable
private fun Preview() {
    // The black backdrop gives the preview a dark surface to show the button against.
    Box(modifier = Modifier.background(Color.Black), contentAlignment = Alignment.TopStart) {
        PodcastDestinationPreviewRoot {
            PodcastHeroSecondaryButtonIcon(
                painter = ColorPainter(Color.White),
                contentDescription = "Star",
                onClick = {}
            )
        }
    }
}
