/*
 * Shows the details screen for one game by tying a view model, created through Koin with the game
 * id and variant, to the screen's composables. Each composable reads one field of the view model's
 * viewState: error, details, feedback-request visibility or push-subscribed visibility. User
 * actions are passed back to view model methods. The feedback action depends on whether the games
 * module has a feedbackLauncher. A page-view tracking call runs through TrackPage.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback.FeedbackRequestDialog
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.push.PushSubscribedDialog
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * By default the view model comes from the scope that AmaliaKoinScopeProvider supplies, with
 * gameId and variant passed as parameters, and the module comes from the global AmaliaKoinContext
 * through requireKoin.
 */
@Composable
internal fun DetailsPage(
    gameId: String,
    variant: NavigationDestination.Details.Variant,
    onBack: () -> Unit,
    onPublicationClick: (id: String) -> Unit,
    viewModel: DetailsViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(gameId, variant) },
    ),
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // The current context is captured here so that feedbackLauncher.launchFeedback can use it
    // inside the click lambdas below.
    val context = LocalContext.current
    // Retry calls refresh and onConsumed clears the error in the view model, so the same error is
    // not shown again.
    ErrorSnackbarLauncher(
        e = viewModel.viewState.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed,
    )
    // A publication click calls the caller's navigation callback first and then tracks the click
    // with the same publication id.
    DetailsPageContent(
        viewState = viewModel.viewState.details,
        onSubscribePush = viewModel::subscribePush,
        onUnsubscribePush = viewModel::unsubscribePush,
        onBack = onBack,
        onPublicationClick = { publicationId ->
            onPublicationClick(publicationId)
            viewModel.trackPublicationClick(publicationId)
        },
        onFeedbackClick = when (module.feedbackLauncher != null) {
            // This lambda is built only when feedbackLauncher is non-null, and the !! reads the
            // property again at click time.
            true -> ({ module.feedbackLauncher!!.launchFeedback(context) })
            // When there is no launcher, a null callback is passed instead of a lambda that would
            // do nothing.
            false -> null
        },
    )
    // Both the call-to-action and the dismiss mark the request as seen, but only the
    // call-to-action launches feedback, and only if a launcher exists.
    FeedbackRequestDialog(
        showDialog = viewModel.viewState.isFeedbackRequestVisible,
        onCtaClick = {
            module.feedbackLauncher?.launchFeedback(context)
            viewModel.onFeedbackRequestSeen()
        },
        onDismiss = {
            viewModel.onFeedbackRequestSeen()
        },
    )
    // Closing the dialog tells the view model the dialog was seen, which is how its visibility
    // flag gets cleared.
    PushSubscribedDialog(
        showDialog = viewModel.viewState.isPushSubscribedDialogVisible,
        onClose = { viewModel.onPushSubscribedDialogSeen() },
    )

    // Tracks the game detail view for this gameId through TrackPage.
    TrackPage(onTrack = { viewModel.trackGameDetail(gameId) })
}
