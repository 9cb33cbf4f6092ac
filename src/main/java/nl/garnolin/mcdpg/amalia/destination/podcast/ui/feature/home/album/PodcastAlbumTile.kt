/*
 * Draws a clickable podcast album tile: the cover image sits above the album name and
 * episode-count text, all on the theme's surface color. Typography and colors come from
 * LocalPodcastDestinationTheme in the current composition, which the preview supplies by wrapping
 * the tile in PodcastDestinationPreviewRoot. For accessibility, the whole tile is a single node
 * whose description joins the name and the episode count, and a tap calls the caller's onClick.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
public fun PodcastAlbumTile(
    podcastAlbum: AmaliaPodcastDestinationAlbum,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    // The modifier order matters. Because clickable comes first, the touch target and ripple cover
    // the background and the 10.dp padding too. Because background comes before padding, the
    // surface color also fills the padded margin.
    Column(
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .clickable(
                    onClickLabel = provideString(StringKey.Media.Audio.ClickLabel.OpenSeries),
                    onClick = onClick
                )
                .background(colors.surface)
                .padding(10.dp)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the two Texts' own semantics, so screen readers
                    // read only this string. For example, "Het regenboogeiland" with "12
                    // afleveringen" is read as "Het regenboogeiland. 12 afleveringen".
                    contentDescription = "${podcastAlbum.name}. ${podcastAlbum.episodeCountText}"
                }
    ) {
        // sizeIn only caps the cover at 124.dp on each side; CoverArt still decides its own size
        // below that bound, and an empty imageUrl shows only the placeholder, as the preview shows.
        CoverArt(
            imageUrl = podcastAlbum.imageUrl,
            modifier = Modifier.sizeIn(maxWidth = 124.dp, maxHeight = 124.dp)
        )

        // fillMaxWidth lets the texts take the tile's full width rather than the cover's width.
        Column(
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = podcastAlbum.name,
                style = typography.title,
                color = colors.titleText,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth()
            )

            Text(
                text = podcastAlbum.episodeCountText,
                style = typography.smallBody,
                color = colors.bodyText,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Shows the tile with fixed sample data under the given theme type, with a click handler that does
 * nothing.
 */
@Composable
fun PreviewSeriesTile(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        // The tile never reads id; it shows only name, episodeCountText and imageUrl.
        PodcastAlbumTile(
            podcastAlbum =
                AmaliaPodcastDestinationAlbum(
                    id = "asdk",
                    name = "Het regenboogeiland",
                    episodeCountText = "12 afleveringen",
                    imageUrl = ""
                ),
            onClick = {}
        )
    }
}
