/*
 * Adds one lazy-list item for a continue-listening home section: an optional title, a horizontal
 * carousel of episode tiles, then a bottom spacer. Each tile reports taps through onAction with
 * its position and the section's index. The play callback also passes the whole episode list, and
 * showAsSkeleton is applied to both the title and every tile.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeCarouselLayout
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getHomeActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * As a LazyListScope extension it is called inside a lazy list's content builder. It contributes a
 * single item however many episodes there are, so the section scrolls vertically as one unit.
 */
internal fun LazyListScope.PodcastContinueListeningCarousel(
    section: AmaliaPodcastDestinationHomePageSection.ContinueListening,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    item {
        // A null title skips only the heading; the carousel is still drawn.
        section.title?.let {
            SectionTitle(
                title = it,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
            )
        }

        PodcastEpisodeCarouselLayout(
            itemSpacing = itemSpacing,
            contentPadding = horizontalPadding
        ) {
            // Captured once so that each play callback passes the same list the tiles were built
            // from.
            val items = section.items
            // index is the tile's position within this section. For example, the third tile sends
            // index 2 together with sectionIndex.
            items.forEachIndexed { index, episode ->
                val episodeActions = episode.getHomeActions(
                    isBookmarkingEnabled = isBookmarkingEnabled,
                    isContinueListeningItem = true,
                    onAction = onAction
                )

                PodcastEpisodeTile(
                    episode = episode,
                    onClick = { onAction(PodcastHomeAction.EpisodeClick(index, sectionIndex, episode)) },
                    onPlayClick = { onAction(PodcastHomeAction.PlayEpisodeQueue(items, index, sectionIndex)) },
                    actions = episodeActions,
                    modifier = Modifier
                        .width(PodcastHomeDefaults.episodeWidth)
                        .skeleton(showAsSkeleton = showAsSkeleton)
                )
            }
        }

        // The spacer sits inside the item, so the gap to the next section is part of this section.
        Spacer(modifier = Modifier.height(PodcastHomeDefaults.sectionSpacing))
    }
}

@Composable
fun PreviewPodcastEpisodeCarousel(themeType: MCDPGPodcastDestinationThemeType) {
    // Renders only the preview root for the given theme, with nothing inside it.
    PodcastDestinationPreviewRoot(themeType) {
    }
}
