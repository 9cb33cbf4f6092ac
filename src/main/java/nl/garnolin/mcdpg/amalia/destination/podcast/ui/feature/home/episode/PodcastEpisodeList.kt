package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getHomeActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeCarouselLayout
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Displays a horizontal carousel of podcast episodes with an optional section title.
 *
 * Episodes are rendered using the shared episode carousel layout and associated
 * action builders, providing home-specific interactions such as playback queueing
 * and episode navigation.
 *
 * @param section The episode list section model containing episodes to render.
 * @param sectionIndex The zero-based index of the section within the home feed, used
 * for action callbacks.
 * @param itemSpacing Spacing between the episodes in the carousel.
 * @param horizontalPadding Horizontal padding applied to the section content.
 * @param isBookmarkingEnabled Whether bookmarking actions are enabled for episodes.
 * @param onAction Callback triggered for user actions based on the episode interactions.
 * @param showAsSkeleton Whether the episode carousel should be rendered in skeleton
 * mode instead of displaying real content.
 */
public fun LazyListScope.PodcastEpisodeList(
    section: AmaliaPodcastDestinationHomePageSection.EpisodeList,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // The whole section is one lazy item, so the carousel and title are composed together;
    // scrolling the outer list never splits the title from its episodes.
    item {
        // Alignment and arrangement are spelled out as Start and Top so the title and carousel
        // line up on the leading edge.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {

            // Section title, shown only when the section has one
            section.title?.let { title ->

                SectionTitle(
                    title = title,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    showAsSkeleton = showAsSkeleton,
                )
            }

            // Every episode is composed eagerly inside this layout; an empty section.items still
            // draws the title (if any) and the trailing spacer, with an empty carousel between
            // them.
            PodcastEpisodeCarouselLayout(
                contentPadding = horizontalPadding,
                itemSpacing = itemSpacing,
            ) {
                // episodeIndex is the position within section.items and sectionIndex the position
                // of this section in the home feed; both go into every action so a handler can
                // locate the tapped episode without looking it up again.
                section.items.forEachIndexed { episodeIndex, episode ->
                    val actions = episode.getHomeActions(isBookmarkingEnabled = isBookmarkingEnabled, onAction = onAction )
                    // The play button hands over the whole section.items list with the tapped
                    // index, so playback queues the entire section starting at that episode rather
                    // than only the single tile.
                    PodcastEpisodeTile(
                        episode = episode,
                        modifier = Modifier
                            .width(PodcastHomeDefaults.episodeWidth)
                            .skeleton(showAsSkeleton = showAsSkeleton),
                        onClick = { onAction(PodcastHomeAction.EpisodeClick(episodeIndex, sectionIndex, episode)) },
                        onPlayClick = { onAction(PodcastHomeAction.PlayEpisodeQueue(section.items, episodeIndex, sectionIndex)) },
                        actions = actions,
                    )
                }
            }
            // The fixed spacer after each section keeps the gap between stacked home sections
            // uniform, independent of whether a title was shown.
            Spacer(
                modifier = Modifier
                    .height(PodcastHomeDefaults.sectionSpacing),
            )
        }
    }
}

/**
 * Preview of the Podcast Episode Carousell of the Home Style
 */
@PreviewLightDark
@Composable
public fun PreviewPodcastEpisodeCarousel(@PreviewParameter(
    PodcastDestinationPreviewThemeProvider::class,
) themeType: MCDPGPodcastDestinationThemeType,) {
    // The preview root applies the theme from the parameter provider, so the preview is rendered
    // once per theme type and in both light and dark modes.
    PodcastDestinationPreviewRoot(themeType) {
        LazyColumn {
            // showAsSkeleton is left at its default of false here, so the preview shows real mock
            // content.
            PodcastEpisodeList(
                sectionIndex = 1,
                section = PodcastHomeMockData.episodeList,
                itemSpacing = 10.dp,
                horizontalPadding = 10.dp,
                onAction = {},
                isBookmarkingEnabled = true,
            )
        }
    }
}
