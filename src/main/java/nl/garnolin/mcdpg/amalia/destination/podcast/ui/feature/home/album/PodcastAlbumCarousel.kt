/*
 * Adds one lazy-list item that shows an album section as an optional title over a horizontally
 * scrolling row of equal-height album tiles, followed by fixed vertical spacing. Each tile click
 * is reported through onEvent with the album, its position in the section and the section's
 * position. When showAsSkeleton is set, it is passed to the title and to every tile.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Must be called inside a lazy list's content block. It always emits exactly one item, whatever
 * the number of albums, so every tile is composed at once inside a plain Row instead of lazily.
 */
fun LazyListScope.PodcastAlbumCarousel(
    section: AmaliaPodcastDestinationHomePageSection.AlbumList,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onEvent: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) = item {
    // Kept inside the item so the horizontal offset is not reset when the item recomposes.
    val scrollState = rememberScrollState()

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null title draws nothing, so the tiles start at the top of the item.
        section.title?.let { title ->
            SectionTitle(title, showAsSkeleton, modifier = Modifier.padding(horizontal = horizontalPadding))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The end spacers sit inside the scrolling row rather than padding it. At rest the
            // first tile lines up with the title's horizontal padding, but tiles can still scroll
            // to the screen edge.
            Spacer(modifier = Modifier.width(horizontalPadding))
            // Min intrinsic height lets every tile stretch to the tallest one
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                verticalAlignment = Alignment.Top
            ) {
                // For example, clicking the third album of the section at index 4 sends
                // AlbumClick(album, 2, 4).
                section.items.forEachIndexed { index, album ->
                    PodcastAlbumTile(
                        podcastAlbum = album,
                        onClick = { onEvent(PodcastHomeAction.AlbumClick(album, index, sectionIndex)) },
                        modifier = Modifier
                            .skeleton(showAsSkeleton = showAsSkeleton)
                            .width(PodcastHomeDefaults.albumWidth)
                            .fillMaxHeight()
                    )
                }
            }
            Spacer(modifier = Modifier.width(horizontalPadding))
        }
        // Added even when items is empty, so an empty section still takes up the title, the edge
        // spacers and this gap.
        Spacer(modifier = Modifier.height(PodcastHomeDefaults.sectionSpacing))
    }
}

@Preview @Composable
fun PreviewPodcastAlbumCarousel(
    themeType: MCDPGPodcastDestinationThemeType
) = PodcastDestinationPreviewRoot(themeType) {
}
