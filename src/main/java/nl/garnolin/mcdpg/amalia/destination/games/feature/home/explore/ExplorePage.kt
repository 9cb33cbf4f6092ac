/*
 * Shows the explore tab by passing the view model's lists to ExplorePageContent and its error to
 * ErrorSnackbarLauncher. Game and news item clicks go first to the caller's handler and then to
 * the model's tracking method, while bundle clicks reach only the caller. Retry from the snackbar
 * calls refresh on the model.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import org.koin.androidx.compose.koinViewModel

/**
 * The model defaults to a Koin view model resolved in the scope from AmaliaKoinScopeProvider,
 * unless the caller passes one.
 */
@Composable
internal fun ExplorePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    model: ExploreViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
) {
    ExplorePageContent(
        lists = model.viewState.lists,
        scrollToTop = scrollToTop,
        onBundleClick = onBundleClick,
        onGameClick = {
            onGameClick(it)
            model.trackGameClick(it)
        },
        onNewsItemClick = {
            onNewsItemClick(it)
            model.trackNewsItemClick(it)
        }
    )

    ErrorSnackbarLauncher(
        e = model.viewState.error,
        onBack = onBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )
}
