/*
 * Holds composable lambdas for the podcast detail page as fields, so each is built once and can be
 * reused. Two are lazy-list item contents: a load-more row and a bottom spacer. The other two form
 * a preview, in which a Scaffold renders DetailPageContent from mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.LoadMoreRow
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters

internal object ComposableSingletonsPodcastDestinationDetailPageContentKt {
    /**
     * Item content that only shows LoadMoreRow; its LazyItemScope receiver means it goes in a lazy
     * list item slot.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        LoadMoreRow()
    }

    /**
     * The Spacer has no explicit size, so its height comes only from its modifiers. That height is
     * the 50dp bottom padding, plus platform spacing, plus the navigation-bar inset, which keeps
     * the last list content above the system bar.
     */
    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .padding(bottom = 50.dp)
                .amaliaPlatformSpacing()
                .navigationBarsPadding()
        )
    }

    // Preview content: detail page filled with mock data inside the scaffold padding
    internal val lambda3: @Composable (PaddingValues) -> Unit = { innerPadding ->
        val imagePlaceHolder = R.drawable.img_placeholder
        val podcastDestinationDetailMockData = PodcastDestinationDetailMockData
        val itemsProvider = PreviewItemsProvider(
            podcastDestinationDetailMockData.detailPageItems
        )
        val favourites = FavouritesParameters.EMPTY
        val share = podcastDestinationDetailMockData.shareInfo
        val _modifier = Modifier.padding(innerPadding).fillMaxSize()
        val isWebViewWrapper = true
        DetailPageContent(
            imagePlaceHolder,
            itemsProvider,
            favourites,
            share,
            isWebViewWrapper,
            false,
            {},
            {},
            _modifier,
        )
    }

    /**
     * Preview entry: lambda3 is handed to Scaffold as content, so it receives the Scaffold's inner
     * padding and applies it through its modifier before filling the remaining size.
     */
    internal val lambda4: @Composable () -> Unit = {
        Scaffold(content = lambda3)
    }
}
