/*
 * Lays out the games home page as a vertical column with the toolbar above the explore page. Every
 * caller-supplied callback and the scroll-to-top flow is passed straight through, and none of them
 * is handled here.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExplorePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeToolbar

@Composable
internal fun HomePageContent(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    onFeedbackClick: (() -> Unit)?
) {
    // The Column gets a bare Modifier because this function takes no modifier parameter.
    Column(
        modifier = Modifier
    ) {
        // The nullable feedback callback is handed over unchanged, so what a null means is left to
        // HomeToolbar.
        HomeToolbar(
            onFeedbackClick = onFeedbackClick
        )
        // scrollToTop is a Flow of Unit, so its emissions carry no data, only the signal itself.
        ExplorePage(
            scrollToTop = scrollToTop,
            onBack = onBack,
            onNewsItemClick = onNewsItemClick,
            onBundleClick = onBundleClick,
            onGameClick = onGameClick
        )
    }
}
