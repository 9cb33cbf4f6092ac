/*
 * Shows the bookmarked-episodes section of the podcast home screen inside
 * PodcastEpisodeCarouselLayout. It renders one tile per episode, or a single empty-state tile when
 * there are no episodes. Each tile's callbacks wrap the episode, its position and sectionIndex
 * into a PodcastHomeAction and send it to one onAction callback. That lets the caller handle
 * clicks, playback and menu actions in one place. Spacing and padding pass straight through to the
 * layout. showAsSkeleton changes only how the episode tiles are drawn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeCarouselLayout
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getHomeActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider

/**
 * sectionIndex is not used for layout. It is copied into every click and play action so the
 * handler can tell which home section the event came from. itemSpacing and horizontalPadding go
 * unchanged to the carousel layout.
 */
@Composable
@Suppress("DestructuringDeclarationWithTooManyEntries")
internal fun PodcastBookmarksCarousel(
    episodes: List<AmaliaPodcastDestinationEpisode>,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    showAsSkeleton: Boolean,
    onAction: (PodcastHomeAction) -> Unit
) {
    PodcastEpisodeCarouselLayout(
        itemSpacing,
        horizontalPadding
    ) {
        // An empty list shows PodcastBookmarksEmptyTile instead of any episode tiles. The skeleton
        // modifier is applied only to episode tiles, so a loading state with no episodes still
        // renders the plain empty tile.
        if (episodes.isEmpty()) {
            PodcastBookmarksEmptyTile()
        } else {
            // index is the episode's position in this list. Tapping the third tile sends
            // EpisodeClick with index 2. Its play button sends PlayEpisodeQueue with the whole
            // list and startIndex 2. The tile's menu actions come from getHomeActions, which gets
            // the bookmarking flag, a fixed true and the same onAction.
            episodes.forEachIndexed { index, episode ->
                PodcastEpisodeTile(
                    episode = episode,
                    onClick = {
                        onAction(
                            PodcastHomeAction.EpisodeClick(
                                index = index,
                                sectionIndex = sectionIndex,
                                episode = episode
                            )
                        )
                    },
                    onPlayClick = {
                        onAction(
                            PodcastHomeAction.PlayEpisodeQueue(
                                episodes = episodes,
                                startIndex = index,
                                sectionIndex = sectionIndex
                            )
                        )
                    },
                    actions = episode.getHomeActions(
                        isBookmarkingEnabled,
                        true,
                        onAction = onAction
                    ),
                    modifier = Modifier
                        .width(PodcastHomeDefaults.episodeWidth)
                        .skeleton(showAsSkeleton = showAsSkeleton)
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewPodcastBookmarksCarousel(@PreviewParameter(PodcastDestinationPreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        // List(10) repeats one mock episode, so all ten tiles look the same and differ only in the
        // index their actions carry.
        PodcastBookmarksCarousel(
            episodes = List(10) { PodcastHomeMockData.episode },
            sectionIndex = 0,
            itemSpacing = 8.dp,
            horizontalPadding = 16.dp,
            isBookmarkingEnabled = true,
            showAsSkeleton = false,
            onAction = {}
        )
    }
}
