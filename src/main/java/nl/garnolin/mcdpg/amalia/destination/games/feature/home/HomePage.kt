/*
 * Renders the games home screen: it gets a view model and the games module from Koin, passes the
 * caller's navigation callbacks to HomePageContent, builds news and feedback handlers from the
 * module's optional launchers, and reports a home view through TrackPage.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

/**
 * Both defaults are resolved from Koin only when the caller passes no value for them.
 */
@Composable
internal fun HomePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    model: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get(),
) {
    // Read here in composition so the click lambdas, which run later, can still hand a Context to
    // the launchers.
    val context = LocalContext.current
    // With no urlLauncher a news click does nothing, while with no feedbackLauncher
    // onFeedbackClick receives null rather than an empty lambda.
    HomePageContent(
        scrollToTop = scrollToTop,
        onBack = onBack,
        onBundleClick = onBundleClick,
        onGameClick = onGameClick,
        onNewsItemClick = { event -> module.urlLauncher?.onOpenUrl(context, event.url) },
        onFeedbackClick = (module.feedbackLauncher?.let { {
            it.launchFeedback(context)
        } }),
    )
    TrackPage { model.trackHomeViewed() }
}
