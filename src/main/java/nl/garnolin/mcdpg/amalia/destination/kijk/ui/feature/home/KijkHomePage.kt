/*
 * Shows the Kijk home page by joining a view model to KijkHomePageContent. The page config goes
 * into the view model, whose state flow is collected as Compose state. Errors from the view model
 * go to a snackbar launcher. User actions go to two private handlers: content actions navigate and
 * are then tracked, and page actions go to back navigation, view model calls, link navigation or
 * the feedback launcher. The UI module, tracking reducer and view model come from Koin by default,
 * and callers can pass their own.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.AmaliaDestinationKijkUiModule
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.error.KijkErrorSnackBarLauncher
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The module and reducer defaults are looked up from the global Koin context on each call that
 * does not supply them, so tests or previews can pass their own instances instead.
 */
@Composable
internal fun KijkHomePage(
    pageConfig: AmaliaKijkPageConfig,
    scrollToTop: Flow<Unit>,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaKijkNavLink) -> Unit,
    module: AmaliaDestinationKijkUiModule = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get<AmaliaDestinationKijkUiModule>(),
    reducer: KijkDestinationTrackingReducer = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get<KijkDestinationTrackingReducer>(),
    model: KijkHomePageViewModel = koinViewModel<KijkHomePageViewModel>(scope = AmaliaKoinScopeProvider.get()) {
        parametersOf(pageConfig)
    },
) {
    val context = LocalContext.current
    val colors = LocalKijkDestinationColors.current
    // Each new value on the view model's state flow triggers a recomposition of the content below.
    val state by model.state.collectAsState()

    KijkErrorSnackBarLauncher(
        error = model.error,
        onBackClick = onBackClick,
        onRetry = model::onRetry,
        onErrorConsumed = model::onErrorConsumed,
    )

    // Both values are method references rather than results, so the receiver queries the
    // subscription status from the view model each time it needs it.
    val feedbackPopup = KijkPushSubscriptionParameters(
        isSubscribed = model::isSubscribed,
        onSubscribeClick = model::onSubscribeClick,
    )

    KijkHomePageContent(
        state = state,
        pushSubscriptionParameters = feedbackPopup,
        onPageAction = { action ->
            onPageAction(onBackClick, model, onLinkClick, module, context, action)
        },
        onContentAction = { action -> onContentAction(onLinkClick, reducer, action) },
        scrollToTop = scrollToTop,
        modifier = Modifier.background(colors.background),
    )
}

/**
 * Navigation happens before tracking, so the reducer sees the action after onLinkClick has already
 * run.
 */
private fun onContentAction(
    onLinkClick: (link: AmaliaKijkNavLink) -> Unit,
    reducer: KijkDestinationTrackingReducer,
    action: KijkContentAction,
) {
    onLinkClick(action.link.navLink)
    reducer.onAction(action = action)
}

private fun onPageAction(
    onBackClick: () -> Unit,
    model: KijkHomePageViewModel,
    onLinkClick: (link: AmaliaKijkNavLink) -> Unit,
    module: AmaliaDestinationKijkUiModule,
    context: Context,
    action: KijkHomePageAction,
) {
    when (action) {
        is KijkHomePageAction.BackClick -> onBackClick()

        is KijkHomePageAction.DismissFeedbackDialog -> model.onDismissFeedbackDialog()

        is KijkHomePageAction.PullRefresh -> model.onRefresh()

        is KijkHomePageAction.TagClick -> onLinkClick(action.navLink)

        is KijkHomePageAction.FeedbackClick -> {
            // The dialog is dismissed first. If feedbackLauncher is null, the only effect of the
            // click is this dismissal.
            model.onDismissFeedbackDialog()
            module.feedbackLauncher?.invoke(context)
        }
    }
}
