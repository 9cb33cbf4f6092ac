package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.CurrentAudioThemeProvider
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType

/**
 * Root composable for the current audio screen.
 *
 * Provides the premium theme and the string provider to [CurrentAudioPage],
 * forwards error events and closes the page on dismiss events.
 *
 * @param viewModel the ViewModel for this screen from [CurrentAudioViewModel].
 * @param controller the controller that has the navigational logic [MCDPGCurrentAudioPageController].
 * @param onError callback when [HumanReadableErrorMessage] is emitted from the ViewModel.
 * @param openPodcastEpisodePage callback with the media id when a podcast item is opened.
 * @param openArticlePage callback with the media id when an article item is opened.
 * @param openSeriesPage callback with the series id when the series is opened.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun CurrentAudioRoot(
    viewModel: CurrentAudioViewModel,
    controller: MCDPGCurrentAudioPageController,
    onError: (HumanReadableErrorMessage) -> Unit,
    openPodcastEpisodePage: (String) -> Unit,
    openArticlePage: (String) -> Unit,
    openSeriesPage: (String) -> Unit
) {
    val stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()
    val moduleDefinition = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaAudioPlaybackModule>()
    // Built on every recomposition from the module's premium message colours and provided as the
    // page theme below.
    val premiumTheme =
        CurrentAudioThemeProvider.create(
            moduleDefinition.premiumMessageBackground.toComposeColor(),
            moduleDefinition.premiumMessageForeground.toComposeColor()
        )

    // Keyed on viewModel, so both collectors are cancelled and restarted only when a different
    // ViewModel is passed in; recomposition alone does not resubscribe.
    LaunchedEffect(viewModel) {
        // Each flow gets its own child coroutine because collect suspends until the flow
        // completes, so a second collect in sequence would never start.
        launch {
            viewModel.errorEventFlow.collect {
                onError(it)
            }
        }
        launch {
            viewModel.dismissEventFlow.collect {
                controller.close()
            }
        }
    }

    // Keyed on Unit, so onStart runs once when the root enters composition and onStop once when it
    // leaves, even if viewModel changes in between.
    DisposableEffect(Unit) {
        viewModel.onStart()
        onDispose {
            viewModel.onStop()
        }
    }

    // Exposes Compose test tags as resource ids so view-based UI tests can find elements inside
    // this page.
    Box(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
        CompositionLocalProvider(
            LocalCurrentAudioTheme provides premiumTheme,
            LocalStringProvider provides stringProvider
        ) {
            CurrentAudioPage(
                viewModel,
                controller,
                { openAudioItem(viewModel, openPodcastEpisodePage, openArticlePage) },
                { openSeries(viewModel, openSeriesPage) }
            )
        }
    }
}

private fun openAudioItem(
    model: CurrentAudioViewModel,
    openPodcastEpisodePage: (String) -> Unit,
    openArticlePage: (String) -> Unit
) {
    // Does nothing when no playable is loaded.
    model.getCurrentPlayable()?.let {
        // Only podcast and article items have a detail page; any other playback type is ignored.
        when (it.type) {
            AmaliaAudioPlaybackType.Podcast -> openPodcastEpisodePage(it.mediaId)
            AmaliaAudioPlaybackType.Article -> openArticlePage(it.mediaId)
            else -> {}
        }
    }
}

private fun openSeries(
    model: CurrentAudioViewModel,
    openSeriesPage: (String) -> Unit
) {
    // Does nothing when the current item has no series id.
    model.seriesId?.let {
        openSeriesPage(it)
    }
}
