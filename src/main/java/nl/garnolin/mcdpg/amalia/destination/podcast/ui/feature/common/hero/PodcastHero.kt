/*
 * Builds the header block for a podcast screen. PodcastHero places a padded, centered column
 * inside PodcastDestinationImageHeaderScaffold, which gets the background image URL and blur flag.
 * The column stacks PodcastHeroDetails above caller-supplied action row content, with fixed gaps
 * between them. Title, description, cover image and the open-description callback pass straight
 * through to the details, and the composable holds no state of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationImageHeaderScaffold
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
public fun PodcastHero(
    title: String,
    description: String,
    podcastImageUrl: String,
    backgroundImageUrl: String,
    needsBlur: Boolean,
    openFullDescription: () -> Unit,
    actionRowContent: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the scaffold, with fillMaxWidth chained after it.
    PodcastDestinationImageHeaderScaffold(
        backgroundImageUrl = backgroundImageUrl,
        needsBlur = needsBlur,
        modifier = modifier
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 10.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacers in this column give 10 dp above the details, 15 dp between the details
            // and the action row, and 10 dp below the row.
            Spacer(modifier = Modifier.height(10.dp))

            PodcastHeroDetails(
                title = title,
                description = description,
                podcastImageUrl = podcastImageUrl,
                openFullDescription = openFullDescription
            )

            Spacer(modifier = Modifier.height(15.dp))

            // Because actionRowContent runs inside this column, it is centered horizontally and
            // keeps the 10 dp side padding.
            actionRowContent()

            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

@Suppress("MagicNumber")
@Composable
@Preview
internal fun PreviewPodcastHero() {
    val mockContent = PodcastHomeMockData.heroSeries1
    val description = mockContent.description

    PodcastDestinationPreviewRoot {
        // Both callbacks are empty lambdas, so the preview shows no action row and does nothing on
        // tap; needsBlur is true, so the blurred background is shown.
        PodcastHero(
            title = mockContent.name,
            description = description,
            podcastImageUrl = mockContent.podcastImageUrl,
            backgroundImageUrl = mockContent.backgroundImageUrl,
            needsBlur = true,
            openFullDescription = {},
            actionRowContent = {}
        )
    }
}
