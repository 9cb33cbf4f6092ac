/*
 * Adds a bookmarks section to a lazy list as a single item that stacks a section title, a carousel
 * of the section's episodes and a bottom spacer. The open-all button and the carousel both send
 * user actions up through the same onAction callback. The two previews render the section inside a
 * LazyColumn: one with mock bookmarks, the other with those mocks but an empty item list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Being an extension on LazyListScope, this can only be called inside a lazy list's content block;
 * it adds exactly one item, so the title, carousel and spacer scroll as one unit.
 */
internal fun LazyListScope.PodcastBookmarksSection(
    section: AmaliaPodcastDestinationHomePageSection.Bookmarks,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean,
) {
    val items = section.items

    item {
        // A missing section title becomes an empty string, so the title row is still laid out.
        SectionTitle(
            title = section.title.orEmpty(),
            showAsSkeleton = showAsSkeleton,
            modifier = Modifier.padding(horizontal = horizontalPadding),
        ) {
            // The open-all button is only offered when there are more than three bookmarks.
            if (items.size > 3) {
                // Clicking only emits OpenBookmarks through onAction; handling it is up to the
                // caller.
                PodcastBookmarksButton(
                    onClick = { onAction(PodcastHomeAction.OpenBookmarks) },
                    modifier = Modifier.fillMaxHeight(),
                )
            }
        }
        // The carousel gets the full item list and the skeleton flag, so it decides how empty or
        // loading content looks.
        PodcastBookmarksCarousel(
            episodes = items,
            sectionIndex = sectionIndex,
            itemSpacing = itemSpacing,
            horizontalPadding = horizontalPadding,
            isBookmarkingEnabled = isBookmarkingEnabled,
            showAsSkeleton = showAsSkeleton,
            onAction = onAction,
        )
        // Sits inside the same item, so the gap to the next section scrolls with this one.
        Spacer(Modifier.height(PodcastHomeDefaults.sectionSpacing))
    }
}

@Composable
internal fun PreviewPodcastBookmarksSection(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PodcastDestinationPreviewRoot(themeType) {
        LazyColumn {
            // The preview's onAction discards every action, so taps do nothing.
            PodcastBookmarksSection(
                section = PodcastHomeMockData.bookmarks,
                sectionIndex = 1,
                itemSpacing = 8.dp,
                horizontalPadding = 16.dp,
                isBookmarkingEnabled = true,
                onAction = {},
                showAsSkeleton = false,
            )
        }
    }
}

@Composable
internal fun PreviewPodcastBookmarksSectionEmpty(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PodcastDestinationPreviewRoot(themeType) {
        LazyColumn {
            // With zero items, the check 0 > 3 fails, so the title shows without the open-all
            // button.
            PodcastBookmarksSection(
                section = PodcastHomeMockData.bookmarks.copy(items = listOf()),
                sectionIndex = 1,
                itemSpacing = 8.dp,
                horizontalPadding = 16.dp,
                isBookmarkingEnabled = true,
                onAction = {},
                showAsSkeleton = false,
            )
        }
    }
}
