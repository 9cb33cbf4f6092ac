/*
 * Draws a clickable, fixed-width tile for one podcast highlight: a blurred version of the
 * highlight's image fills the background, with the cover art above a centred title and
 * description. Colours and typography come from the current podcast destination theme. The click
 * handler comes from the caller. Accessibility reads the whole tile as one combined description. A
 * preview renders the tile with mock data inside the preview root for a given theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun PodcastHighlightTile(
    podcastHighlight: AmaliaPodcastDestinationHighlight,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    val backgroundColor = colors.background
    val textColor = colors.highlightText
    // Title and subtitle are read once so the visible texts and the spoken description always use
    // the same strings.
    val title = podcastHighlight.name
    val subtitle = podcastHighlight.description

    // The caller's modifier goes first in the chain, so anything it adds wraps the click area,
    // width and background set here. Only the width is fixed here.
    BlurredImage(
        imageUrl = podcastHighlight.imageUrl,
        modifier = modifier
            .clickable(
                onClickLabel = provideString(StringKey.Media.Audio.ClickLabel.OpenSeries),
                onClick = onClick,
            )
            .width(PodcastHomeDefaults.highlightWidth)
            .background(backgroundColor)
            // The whole tile is read out as one element: "title. subtitle"
            .clearAndSetSemantics {
                // With name "A" and description "B" this gives "A. B". clearAndSetSemantics also
                // drops the semantics of the two Text children, so they are not announced a second
                // time.
                contentDescription = "$title. $subtitle"
            },
        fadeColor = colors.albumArtFade,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            // weight(1f) gives the cover art whatever height is left in the column after the text
            // block and the 15.dp gap.
            CoverArt(
                imageUrl = podcastHighlight.imageUrl,
                modifier = Modifier.fillMaxSize().weight(1f),
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                // Both texts fill the width and are centred, so long names wrap around the middle
                // of the tile.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    style = typography.title,
                    textAlign = TextAlign.Center,
                    color = textColor,
                )
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = subtitle,
                    style = typography.smallBody,
                    textAlign = TextAlign.Center,
                    color = textColor,
                )
            }
        }
    }
}

@Preview
@Composable
internal fun PreviewSeriesTile(themeType: MCDPGPodcastDestinationThemeType) {
    // The click is a no-op and the data is the shared mock highlight, so the preview shows layout
    // and theming only.
    PodcastDestinationPreviewRoot(themeType = themeType) {
        PodcastHighlightTile(
            podcastHighlight = PodcastHomeMockData.highlight,
            onClick = {},
        )
    }
}
