/*
 * Shows a production page whose state, errors and auto-play come from a view model that Koin
 * builds with the production id and page config. Page actions close the page through the caller,
 * refresh, report a finished video, or share the production and track that share. Content actions
 * open production links in place and pass every other link to onLinkClick, and each one is tracked
 * afterwards. Auto-play of the next video runs only while the lifecycle is resumed.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import nl.garnolin.mcdpg.amalia.analytics.destination.video.VideoDestinationPageType
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.error.KijkErrorSnackBarLauncher
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.KijkDestinationLinkParser
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The link parser, share router and tracking reducer default to instances from the Koin held by
 * AmaliaKoinContext, so callers only pass them to override.
 */
@Composable
internal fun KijkProductionPage(
    productionId: String,
    pageConfig: AmaliaKijkPageConfig,
    onDismissRequest: () -> Unit,
    onLinkClick: (AmaliaKijkNavLink) -> Unit,
    linkParser: KijkDestinationLinkParser = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    shareIntentRouter: ShareIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    trackingReducer: KijkDestinationTrackingReducer = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    viewModel: KijkProductionPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // Koin passes these to the view model definition in this order, id first, then config.
        parametersOf(productionId, pageConfig)
    },
) {
    // Read during composition because the share click lambda runs outside it and cannot read
    // LocalContext there.
    val context = LocalContext.current
    // With the Unit key the effect is never restarted by recomposition; it runs on each resume,
    // and every resume is paired with a pause on pause or on leaving composition.
    LifecycleResumeEffect(Unit) {
        viewModel.resumeAutoPlayNext()
        onPauseOrDispose { viewModel.pauseAutoPlayNext() }
    }

    KijkErrorSnackBarLauncher(
        error = viewModel.error,
        onBackClick = onDismissRequest,
        onRetry = viewModel::onRetry,
        onErrorConsumed = viewModel::onErrorConsumed,
    )

    // collectAsState makes each new state emission recompose the content.
    KijkProductionPageContent(
        state = viewModel.state.collectAsState().value,
        pushSubscriptionParameters = KijkPushSubscriptionParameters(
            isSubscribed = viewModel::isSubscribed,
            onSubscribeClick = viewModel::onSubscribeClick,
        ),
        onPageAction = { action ->
            when (action) {
                is KijkProductionPageAction.Close -> onDismissRequest()
                is KijkProductionPageAction.Refresh -> viewModel.onRefresh()
                is KijkProductionPageAction.VideoCompleted -> viewModel.onVideoComplete()
                is KijkProductionPageAction.ShareKijkProduction -> {
                    shareIntentRouter.share(context, action.shareUrl)
                    // Tracked with the PRODUCT page type after the share has been started.
                    trackingReducer.onShareClick(action.productionId, VideoDestinationPageType.PRODUCT)
                }
            }
        },
        onContentAction = { action: KijkContentAction ->
            val navLink = action.link.navLink

            // Production links stay on this page; every other link is handed to the caller
            if (navLink is AmaliaKijkNavLink.Internal) {
                val mcdpgDestinationRoute = linkParser.parse(navLink)
                // Other internal routes, including other activity routes, fall through to the
                // caller.
                if (mcdpgDestinationRoute is MCDPGKijkDestinationRoute.ActivityRoute.ProductionRoute) {
                    // Switches the video on this page instead of navigating away.
                    viewModel.onVideoSelected(mcdpgDestinationRoute.productionId)
                } else {
                    onLinkClick(navLink)
                }
            } else {
                onLinkClick(navLink)
            }
            trackingReducer.onAction(action, true)
        },
    )
}
