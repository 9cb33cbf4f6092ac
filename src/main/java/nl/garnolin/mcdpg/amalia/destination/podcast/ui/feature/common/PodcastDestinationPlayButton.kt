/*
 * Draws a round play-style button with a 50.dp touch area, a themed circle inset inside it, and a
 * tinted icon centred on top. The icon resource and icon modifier can be overridden, and the
 * theme's button content colour tints whichever icon is given.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun PodcastDestinationPlayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.mcdpg_podcast_destination_ic_play_arrow,
    iconModifier: Modifier = Modifier.fillMaxSize(),
) {
    // Both the circle fill and the icon tint come from the current podcast theme, so the button
    // follows theme changes.
    val colors = LocalPodcastDestinationTheme.current.colors
    // Modifier order matters: clickable comes before padding, so the whole 50.dp square responds
    // to taps, while the circle is drawn after the 6.dp padding and is only 38.dp wide (50 - 2 *
    // 6).
    Box(
        modifier = modifier
            .size(50.dp)
            .clickable { onClick() }
            .padding(6.dp)
            .background(colors.primaryButtonContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Play),
            modifier = iconModifier,
            colorFilter = ColorFilter.tint(colors.primaryButtonContent),
        )
    }
}

/**
 * Public preview that takes a theme type, so the same button can be shown under each podcast
 * theme.
 */
@Composable
fun PreviewPodcastDestinationPlayButton(themeType: MCDPGPodcastDestinationThemeType) = PodcastDestinationPreviewRoot(themeType) {
    PodcastDestinationPlayButton(
        onClick = { },
    )
}
