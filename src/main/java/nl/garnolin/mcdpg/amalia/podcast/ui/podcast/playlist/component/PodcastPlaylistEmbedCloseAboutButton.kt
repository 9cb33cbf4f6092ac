/*
 * Builds a close icon button on a transparent container that calls the supplied onToggleAbout
 * callback when tapped, plus a light and dark preview that passes a callback doing nothing.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@PreviewLightDark
fun PreviewPodcastPlaylistEmbedCloseAboutButton() {
    PodcastPlaylistEmbedCloseAboutButton(onToggleAbout = {})
}

/**
 * The callback goes straight to IconButton, so the caller owns whatever state gets toggled and
 * this button only reports clicks.
 */
@Composable
fun PodcastPlaylistEmbedCloseAboutButton(onToggleAbout: () -> Unit) {
    // The icon colour is fixed to white and the container is transparent, so the icon stays
    // legible only on a dark surface.
    IconButton(
        onClick = onToggleAbout,
        colors =
            IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = Color.White
            )
    ) {
        // Screen readers announce the shared Close string.
        Icon(
            painter = painterResource(R.drawable.mcdpg_ic_close),
            contentDescription = provideString(StringKey.Common.ContentDescription.Close)
        )
    }
}
