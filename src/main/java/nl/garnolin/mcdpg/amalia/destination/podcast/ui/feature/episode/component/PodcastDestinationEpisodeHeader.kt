/*
 * Draws the header of a podcast episode screen: a blurred backdrop behind a centred column with
 * the hero artwork, the title and an optional call-to-action button. The composable passes its
 * hero data through a shared image-header scaffold and applies a skeleton modifier to the whole
 * header while loading. The preview renders it with mock episode hero data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationImageHeaderScaffold
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.PodcastHeroImage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.PodcastHeroTypography
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroPrimaryButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode.PodcastEpisodeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The same hero.imageUrl feeds both the blurred background and the foreground artwork. The button
 * appears only when callToActionText is non-null. When it is null, the title's 15dp spacer is
 * followed directly by the closing 10dp spacer. Each click calls onCtaClick with no arguments.
 */
@Composable
fun PodcastDestinationEpisodeHeader(
    hero: AmaliaPodcastHeroData,
    showAsSkeleton: Boolean,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title colour is read from the theme composition local here, so it follows whichever
    // podcast theme is active around this header.
    val heroForeground = LocalPodcastDestinationTheme.current.colors.heroForeground
    // The caller's modifier comes first in the chain, followed by fillMaxWidth and then skeleton.
    // This keeps the skeleton placeholder covering the full-width header, including the blurred
    // background.
    PodcastDestinationImageHeaderScaffold(
        backgroundImageUrl = hero.imageUrl,
        needsBlur = true,
        modifier = modifier
            .fillMaxWidth()
            .skeleton(showAsSkeleton = showAsSkeleton),
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Spacer(modifier = Modifier.height(10.dp))
                    PodcastHeroImage(hero.imageUrl)
                    Spacer(modifier = Modifier.height(15.dp))
                    Text(
                        text = hero.title,
                        modifier = Modifier.testTag("PodcastHeroTitle"),
                        color = heroForeground,
                        style = PodcastHeroTypography.title,
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    hero.callToActionText?.also { cta ->
                        PodcastHeroPrimaryButton(
                            text = cta,
                            onClick = { onCtaClick() },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                },
            )
        },
    )
}

/**
 * The preview turns the skeleton off and passes a no-op click handler, so it shows the loaded
 * layout with the button present only if the mock data has call-to-action text.
 */
@Preview
@Composable
fun PreviewPodcastDestinationEpisodeHeader() {
    PodcastDestinationPreviewRoot(
        content =
            {
                PodcastDestinationEpisodeHeader(
                    hero = PodcastEpisodeMockData.heroData,
                    showAsSkeleton = false,
                    onCtaClick = {},
                )
            },
    )
}
