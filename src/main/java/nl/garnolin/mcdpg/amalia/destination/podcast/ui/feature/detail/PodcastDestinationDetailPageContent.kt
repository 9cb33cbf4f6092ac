/*
 * Lays out the podcast detail screen as a fixed toolbar above a pull-to-refresh list whose rows
 * come from an ItemsProvider of detail-page sections. The provider's state decides whether the
 * list shows a skeleton or the sections, and whether a load-more row follows them. User input
 * leaves only as PodcastDetailAction values through onAction, plus onBack. Refresh progress is
 * owned by the caller through isRefreshing. A preview renders the screen with an empty provider
 * and mock share info.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.items
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.LoadMoreRow
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageToolbar
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun DetailPageContent(
    toolbarImage: Int?,
    itemsProvider: ItemsProvider<AmaliaPodcastDestinationDetailPageSection>,
    favouritesParameters: FavouritesParameters,
    shareInfo: AmaliaPodcastDestinationDetailPageSection.ShareInfo?,
    isBookmarkingEnabled: Boolean,
    isRefreshing: Boolean,
    onAction: (PodcastDetailAction) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // State is read once per composition, and every branch below tests this same value, so the
    // skeleton, the items and the load-more row agree with one another within one pass.
    val itemsProviderState = itemsProvider.state

    val colors = LocalPodcastDestinationTheme.current.colors
    // The Column fills the available space with the theme background. The toolbar sits above the
    // refresh box, so it does not scroll with the list.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DetailPageToolbar(toolbarImage, shareInfo, onAction, onBack)

        // weight(1f) gives the refresh box the height left over after the toolbar. Pulling only
        // sends Refresh; the indicator follows isRefreshing, so the caller must set it back to
        // false when the reload finishes.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { onAction(PodcastDetailAction.Refresh) },
            modifier = Modifier.fillMaxWidth().weight(1f)
        ) {
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // ErrorInitial counts as loading, so a failed first load keeps showing the
                // skeleton rather than an empty list. The other four states all show items. This
                // is a when expression with no else branch, so it must name every state, and a new
                // state needs a branch here.
                val isLoading =
                    when (itemsProviderState) {
                        is ItemsProvider.State.ErrorInitial, ItemsProvider.State.LoadingInitial -> true

                        is ItemsProvider.State.ErrorMore,
                        ItemsProvider.State.LoadingMore,
                        ItemsProvider.State.AtEnd,
                        ItemsProvider.State.Idle -> false
                    }

                if (isLoading) {
                    DetailPageSkeleton()
                } else {
                    // Rows come from the provider through the items extension. Each section is
                    // drawn by DetailPageSection with the shared favourites parameters,
                    // bookmarking flag and action callback.
                    items(itemsProvider) {
                        DetailPageSection(it, favouritesParameters, isBookmarkingEnabled, onAction)
                    }

                    // Only LoadingMore adds a trailing LoadMoreRow. ErrorMore, AtEnd and Idle add
                    // nothing after the last section.
                    when (itemsProviderState) {
                        ItemsProvider.State.LoadingMore -> {
                            item {
                                LoadMoreRow()
                            }
                        }

                        else -> {}
                    }
                }

                // Added in every state, after either the skeleton or the items, so the list always
                // ends with 100 dp of blank scrollable space after its last row.
                item {
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }
    }
}

@DevicePreviews
@Composable
fun PreviewDetailPageContent() {
    // Preview with no toolbar image, an empty PreviewItemsProvider, bookmarking off and no-op
    // callbacks. Its shareInfo comes from PodcastDestinationDetailMockData.
    PodcastDestinationPreviewRoot(
        content = {
            DetailPageContent(
                toolbarImage = null,
                itemsProvider = PreviewItemsProvider(listOf()),
                favouritesParameters = FavouritesParameters.EMPTY,
                shareInfo = PodcastDestinationDetailMockData.shareInfo,
                isBookmarkingEnabled = false,
                isRefreshing = false,
                onAction = {},
                onBack = {},
                modifier = Modifier
            )
        }
    )
}
