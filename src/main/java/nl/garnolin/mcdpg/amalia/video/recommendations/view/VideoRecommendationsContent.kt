/*
 * Renders the video recommendations screen from a view model resolved through Koin. It collects
 * the model's state and switches between a loading layout and a content layout. One-off events
 * from the model's event flow are forwarded to the caller, and autoplay of the next item is tied
 * to the lifecycle. An error held by the model shows a snackbar over the screen, and the app bar
 * is hidden while in picture-in-picture mode.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import nl.garnolin.mcdpg.amalia.common.compose.appbar.AmaliaAppBar
import nl.garnolin.mcdpg.amalia.common.compose.appbar.AmaliaAppBarDefaults
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.video.recommendations.MCDPGVideoRecommendationsFeature
import nl.garnolin.mcdpg.amalia.video.recommendations.view.component.VideoRecommendationsShareButton
import nl.garnolin.mcdpg.amalia.video.recommendations.view.component.VideoRecommendationsSnackbar
import nl.garnolin.mcdpg.amalia.video.recommendations.view.layout.VideoRecommendationsContentLayout
import nl.garnolin.mcdpg.amalia.video.recommendations.view.layout.VideoRecommendationsLoadingLayout
import nl.garnolin.mcdpg.amalia.video.recommendations.view.local.LocalVideoRecommendationsFeatures
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.LocalVideoRecommendationsColors
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState
import nl.garnolin.mcdpg.amalia.video.ui.pip.rememberAmaliaPictureInPictureState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * By default the view model is resolved in the scope from AmaliaKoinScopeProvider, with userId,
 * productionId, adProperties and autoplayEnabled passed as parameters in that order; a caller may
 * supply its own instance instead.
 */
@Composable
internal fun VideoRecommendationsContent(
    userId: String?,
    productionId: String,
    autoplayEnabled: Boolean,
    adProperties: MCDPGAdTrackingProperties,
    onClose: () -> Unit,
    onEvent: (VideoRecommendationsEvent) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: VideoRecommendationsViewModel =
        koinViewModel(
            scope = AmaliaKoinScopeProvider.get(),
            parameters = { parametersOf(userId, productionId, adProperties, autoplayEnabled) },
        ),
) {
    val colors = LocalVideoRecommendationsColors.current
    val features = LocalVideoRecommendationsFeatures.current
    val recommendationsState by viewModel.state.collectAsState()
    val pipState: AmaliaPictureInPictureState = rememberAmaliaPictureInPictureState()
    // Read once from the composition local and shared by both the loading and the content layouts.
    val largeThumbnails: Boolean =
        features.contains(MCDPGVideoRecommendationsFeature.LargeThumbnails)

    // Keyed on Unit, so collection starts once when this enters composition and is cancelled when
    // it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            onEvent(event)
        }
    }
    // Resumes autoplay-next on each resume and pauses it on pause or when leaving composition, so
    // it only runs while the screen is resumed.
    LifecycleResumeEffect(key1 = Unit) {
        viewModel.resumeAutoPlayNext()

        onPauseOrDispose {
            viewModel.pauseAutoPlayNext()
        }
    }

    // The error is read from the model directly rather than from the state flow; the snackbar
    // shows while it is non-null, and onConsumed hands it back to the model once shown.
    viewModel.error?.let {
        VideoRecommendationsSnackbar(
            error = it,
            onBack = onClose,
            onRetry = { viewModel.onAction(VideoRecommendationsAction.Retry) },
            onConsumed = viewModel::onErrorConsumed,
        )
    }

    Column(modifier = modifier) {
        // In picture-in-picture mode the bar is left out, so the box below fills the whole window.
        if (!pipState.isInPipMode) {
            AmaliaAppBar(
                actions = {
                    VideoRecommendationsShareButton(recommendationsState, viewModel::onAction)
                },
                navigationIcon = {
                    AmaliaAppBarDefaults.CloseIcon(onClick = onClose)
                },
            )
        }
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(colors.background),
        ) {
            // Copied to a local val so the smart cast works on the delegated property; any other
            // state leaves the box empty apart from its background.
            when (val state = recommendationsState) {
                is VideoRecommendationsState.LoadingState -> {
                    VideoRecommendationsLoadingLayout(
                        largeThumbnails = largeThumbnails,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                is VideoRecommendationsState.ContentState -> {
                    VideoRecommendationsContentLayout(
                        largeThumbnails = largeThumbnails,
                        state = state,
                        pipState = pipState,
                        onAction = viewModel::onAction,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                else -> Unit
            }
        }
    }
}
