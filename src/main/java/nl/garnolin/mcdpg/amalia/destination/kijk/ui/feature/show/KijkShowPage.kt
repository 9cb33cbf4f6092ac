/*
 * Renders the page for a single show, using injected dependencies and a view model created for the
 * given showId and pageConfig. The view model's state drives KijkShowPageContent, and its error is
 * handed to KijkErrorSnackBarLauncher, which can call back to retry, consume the error or go back.
 * Page actions are sent to the back callback, the optional feedback launcher, a refresh, link
 * navigation, or sharing followed by share tracking. Content actions first navigate to the
 * action's link and then pass the action to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import androidx.compose.foundation.background
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.analytics.destination.video.VideoDestinationPageType
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.AmaliaDestinationKijkUiModule
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.error.KijkErrorSnackBarLauncher
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun KijkShowPage(
    showId: String,
    pageConfig: AmaliaKijkPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaKijkNavLink) -> Unit,
    module: AmaliaDestinationKijkUiModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    router: ShareIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    reducer: KijkDestinationTrackingReducer = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    model: KijkShowPageViewModel = koinViewModel<KijkShowPageViewModel>(scope = AmaliaKoinScopeProvider.get()) {
        // showId and pageConfig become the view model's creation parameters, and the view model is
        // looked up in the scope returned by AmaliaKoinScopeProvider.
        parametersOf(showId, pageConfig)
    }
) {
    val context = LocalContext.current
    val colors = LocalKijkDestinationColors.current
    // collectAsState recomposes the page each time the view model's state emits a new value.
    val state by model.state.collectAsState()

    KijkErrorSnackBarLauncher(
        error = model.error,
        onBackClick = onBackClick,
        onRetry = { model.onRetry() },
        onErrorConsumed = { model.onErrorConsumed(it) }
    )

    KijkShowPageContent(
        state = state,
        pushSubscriptionParameters =
            KijkPushSubscriptionParameters(
                isSubscribed = { subscriptionKey -> model.isSubscribed(urn = subscriptionKey) },
                onSubscribeClick = { key, state ->
                    model.onSubscribeClick(
                        urn = key,
                        isSubscribed = state
                    )
                }
            ),
        onPageAction = { action ->
            when (action) {
                is KijkShowPageAction.BackClick -> {
                    onBackClick()
                }

                is KijkShowPageAction.FeedbackClick -> {
                    // feedbackLauncher is nullable, so if the module supplies none, the feedback
                    // click does nothing.
                    module.feedbackLauncher?.invoke(context)
                }

                is KijkShowPageAction.Refresh -> {
                    model.onRefresh()
                }

                is KijkShowPageAction.TagClick -> {
                    onLinkClick(action.navLink)
                }

                is KijkShowPageAction.ShareClick -> {
                    router.share(
                        context = context,
                        text = action.shareUrl,
                        title = action.title
                    )
                    // Share tracking always reports the show's id with the OVERVIEW page type,
                    // whatever title or URL was shared.
                    reducer.onShareClick(
                        contentId = showId,
                        pageType = VideoDestinationPageType.OVERVIEW
                    )
                }
            }
        },
        onContentAction = { action ->
            onLinkClick(action.link.navLink)
            reducer.onAction(action = action)
        },
        modifier =
            Modifier.background(
                color = colors.background
            )
    )
}
