package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
internal fun PreviewSelectListCarousel(
    isDarkTheme: Boolean
) {
    val playlists = GamesDestinationMockData.playlists
    PreviewRoot(isDarkTheme) {
        // The pager count is taken from the same list, keeping pages and chips equal in number.
        SelectListCarousel(playlistPagerState = rememberPagerState { playlists.size }, playlists = playlists)
    }
}

/**
 * A carousel with a list of selectable playlists.
 *
 * @param playlistPagerState the associated [PagerState] that should have the same count as [playlists].
 * @param playlists the list of playlists to display.
 * @param modifier the modifier to be applied.
 * @param showAsSkeleton whether to show the carousel as skeleton loaders.
 */
@Composable
internal fun SelectListCarousel(
    playlistPagerState: PagerState,
    playlists: List<GameList>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    // Click handlers run outside composition, so scrolling the pager needs a scope tied to this
    // composable.
    val scope = rememberCoroutineScope()
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 15.dp)
    ) {
        // Chip position is found with indexOf, so for equal playlists every duplicate gets the
        // first match's index.
        items(playlists) { item ->
            val index = playlists.indexOf(item)
            // A chip is selected when its index matches the pager's current page, so selection
            // follows swipes as well as taps.
            SelectableChip(
                text = item.title,
                isSelected = index == playlistPagerState.currentPage,
                modifier = Modifier.padding(horizontal = 5.dp),
                showAsSkeleton = showAsSkeleton,
                onClick = { scope.launch { playlistPagerState.animateScrollToPage(index) } }
            )
        }
    }
}
