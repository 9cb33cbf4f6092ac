/*
 * Draws a 50dp square that responds to taps without a ripple and centres an 18dp icon tinted from
 * the active podcast theme. A preview entry point sets up the podcast preview root for a chosen
 * theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * A button for an action on an episode.
 */
@Composable
internal fun PodcastEpisodeActionButton(
    painter: Painter,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading colours from the composition local makes the tint follow whichever podcast theme
    // encloses the caller.
    val colors = LocalPodcastDestinationTheme.current.colors

    // The 50dp box gives a larger tap target than the 18dp icon. A size set in the caller's
    // modifier comes earlier in the chain, so it takes precedence over the 50dp.
    Box(
        modifier = modifier
            .size(50.dp)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(18.dp),
            tint = colors.secondaryButtonContent
        )
    }
}

@Composable
fun PreviewPodcastEpisodeIconButton(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(themeType) {
    }
}
