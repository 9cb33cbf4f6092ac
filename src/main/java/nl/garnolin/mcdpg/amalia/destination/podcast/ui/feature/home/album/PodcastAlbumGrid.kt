/*
 * Adds an album grid section to a lazy list. The optional title becomes one list item, the albums
 * are split into rows of columnCount tiles with one list item per row, and a final spacing item
 * follows. Each tile reports a click through onAction with its flat position and the section
 * index, so the caller knows which album in which section was chosen. A preview renders the grid
 * from mock data inside a LazyColumn for each supplied theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * This is an extension on LazyListScope, so it must be called inside a lazy list's content lambda,
 * where it emits items instead of drawing directly. columnCount must be positive, because chunked
 * throws for zero or less.
 */
public fun LazyListScope.PodcastAlbumGrid(
    section: AmaliaPodcastDestinationHomePageSection.AlbumGrid,
    sectionIndex: Int,
    columnCount: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // When the title is null, no title item is added and the grid rows come first.
    section.title ?.let {
        item {
            SectionTitle(
                it,
                showAsSkeleton,
                Modifier.padding(horizontal = horizontalPadding),
            )
        }
    }

    // For example, 7 albums with columnCount 3 give rows of 3, 3 and 1.
    val rows = section.items.chunked(columnCount)
    itemsIndexed(rows) { rowIndex, row ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            contentAlignment = Alignment.Center,
        ) {
            // The intrinsic max height makes the row as tall as its tallest tile, and each tile's
            // fillMaxHeight then stretches every tile in the row to that height. The bottom
            // padding reuses horizontalPadding as the gap between rows.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = horizontalPadding)
                    .conditional(true) { height(IntrinsicSize.Max) },
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            ) {
                // position is the album's index in section.items. For example, with columnCount 3,
                // rowIndex 2 and columnIndex 1 give 3 * 2 + 1 = 7.
                row.forEachIndexed { columnIndex, album ->
                    val position = columnCount * rowIndex + columnIndex
                    // weight(1f) gives each tile an equal share of the width left after the
                    // itemSpacing gaps.
                    PodcastAlbumTile(
                        album,
                        { onAction(PodcastHomeAction.AlbumClick(album, position, sectionIndex)) },
                        Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .skeleton(showAsSkeleton = showAsSkeleton),
                    )
                }

                // Fill the remaining columns of a partial row so the tiles keep equal widths.
                (row.size until columnCount).forEach { _ ->
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
    // This last item follows every row; its Box carries only a 32dp top padding from baseline, as
    // space below the grid.
    item {
        Box(modifier = Modifier.paddingFromBaseline(top = 32.dp))
    }
}

/**
 * Renders once per theme from the provider, with three columns and clicks ignored; showAsSkeleton
 * keeps its default of false.
 */
@Preview
@Composable
fun PreviewPodcastAlbumGrid(
    @PreviewParameter(PodcastDestinationPreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType,
) {
    PodcastDestinationPreviewRoot(
        themeType = themeType,
    ) {
        LazyColumn {
            PodcastAlbumGrid(
                section = PodcastHomeMockData.albumGrid,
                sectionIndex = 2,
                onAction = {},
                columnCount = 3,
                itemSpacing = 12.dp,
                horizontalPadding = 16.dp,
            )
        }
    }
}
