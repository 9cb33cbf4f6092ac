/*
 * Adds a highlight section to a lazy list as one item: an optional title, a horizontally scrolling
 * row of highlight tiles, and then the standard gap between sections. The showAsSkeleton flag goes
 * to both the title and every tile. A click on a tile goes to onAction as a HighlightClick that
 * holds the item, its index within the section and sectionIndex.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

internal fun LazyListScope.PodcastHighlightCarousel(
    section: AmaliaPodcastDestinationHomePageSection.HighlightList,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    // The whole section is a single lazy item, so every tile in section.items is composed at once
    // rather than lazily.
    item {
        Column {
            // A null title leaves out the title row and its space completely.
            section.title?.let { sectionTitle ->
                SectionTitle(
                    sectionTitle,
                    showAsSkeleton,
                    modifier = Modifier.padding(horizontal = horizontalPadding)
                )
            }
            // The padding comes from spacers inside the scrolled content instead of padding on the
            // Row, so the first tile starts inset but tiles can scroll all the way to the screen
            // edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
            ) {
                Spacer(Modifier.width(horizontalPadding))

                // Intrinsic height lets every tile fill the height of the tallest one
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing)
                ) {
                    // The index counts from zero within this section, so tapping the third tile
                    // sends HighlightClick(item, 2, sectionIndex).
                    section.items.forEachIndexed { index, item ->
                        PodcastHighlightTile(
                            item,
                            { onAction(PodcastHomeAction.HighlightClick(item, index, sectionIndex)) },
                            Modifier
                                .fillMaxHeight()
                                .skeleton(showAsSkeleton = showAsSkeleton),
                        )
                    }
                }

                // This trailing spacer leaves the last tile inset by horizontalPadding when
                // scrolled to the end.
                Spacer(Modifier.width(horizontalPadding))
            }
            // The section gap sits inside the item, so it is added whether or not there is a
            // title.
            Spacer(Modifier.height(PodcastHomeDefaults.sectionSpacing))
        }
    }
}

@Preview
@PreviewDynamicColors
@Composable
internal fun PreviewPodcastHighlightCarousel(themeType: MCDPGPodcastDestinationThemeType) {
    // The content lambda is empty, so only the preview root for themeType is drawn.
    PodcastDestinationPreviewRoot(themeType) {
    }
}
