/*
 * Lays out the podcast hero block as a full-width column centered horizontally: a cover image, a
 * 15 dp gap, a one-line title and a three-line description. The entry point reads the podcast
 * destination theme once and passes its hero foreground color to both private text helpers, so
 * both texts share one color. Taps on the description go straight to the caller's
 * openFullDescription callback. The preview draws the block with mock series data inside the
 * preview root, on a black box.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.ellipsis.EllipsisedText
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastHeroDetails(title: String, description: String, podcastImageUrl: String, openFullDescription: () -> Unit) {
    val theme = LocalPodcastDestinationTheme.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PodcastHeroImage(podcastImageUrl)
        Spacer(modifier = Modifier.height(15.dp))
        // Min and max lines are both 1, so the title always takes exactly one line and longer
        // titles end in an ellipsis; this helper takes minLines before maxLines.
        PodcastHeroDetailsTitle(title, theme.colors.heroForeground, 1, 1)
        // Both line counts are 3, so the description always reserves three lines whatever its
        // length; this helper takes maxLines before minLines.
        PodcastHeroDetailsDescription(description, theme.colors.heroForeground, openFullDescription, 3, 3)
    }
}

@Composable
private fun PodcastHeroDetailsDescription(description: String, color: Color, openFullDescription: () -> Unit, maxLines: Int, minLines: Int) {
    // The whole text area is clickable without a ripple, and the show-more label goes in with a
    // plain and a medium-weight span style.
    EllipsisedText(
        AnnotatedString(description),
        provideString(StringKey.Destination.Podcast.Common.ShowMore),
        maxLines,
        minLines,
        PodcastHeroTypography.description.copy(color = color),
        Modifier.noRippleClickable { openFullDescription() },
        SpanStyle(),
        SpanStyle(fontWeight = FontWeight.Medium)
    )
}

@Composable
private fun PodcastHeroDetailsTitle(title: String, color: Color, minLines: Int, maxLines: Int) {
    Text(
        text = title,
        modifier = Modifier.testTag("PodcastHeroTitle"),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
        style = PodcastHeroTypography.title
    )
}

@Composable
internal fun PreviewPodcastHeroDetailsWithDescription() {
    val series = PodcastHomeMockData.heroSeries1
    Box(
        modifier = Modifier.background(color = Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        PodcastDestinationPreviewRoot {
            // The callback is left empty because a tap in a preview has nothing to open.
            PodcastHeroDetails(series.name, series.description, series.podcastImageUrl) { }
        }
    }
}
