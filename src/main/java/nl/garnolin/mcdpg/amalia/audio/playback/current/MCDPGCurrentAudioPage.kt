/*
 * Compose entry point for the current-audio screen. It takes the ViewModelStoreOwner from the
 * composition and gets CurrentAudioViewModel from Koin in the Amalia scope, bound to that owner.
 * It then passes the view model, the controller and the navigation callbacks to CurrentAudioRoot.
 * Errors from CurrentAudioRoot are unwrapped to their exception before onError is called.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import org.koin.androidx.compose.koinViewModel

/**
 * Screen that shows the current audio feature.
 */
@Composable
public fun MCDPGCurrentAudioPage(
    controller: MCDPGCurrentAudioPageController,
    onError: (Throwable) -> Unit,
    openPodcastEpisodePage: (String) -> Unit,
    openArticlePage: (String) -> Unit,
    openSeriesPage: (String) -> Unit,
) {
    // Throws IllegalStateException when composed without an owner, rather than creating a view
    // model without one.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    val model: CurrentAudioViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        viewModelStoreOwner = owner,
    )

    CurrentAudioRoot(
        viewModel = model,
        controller = controller,
        openPodcastEpisodePage = openPodcastEpisodePage,
        openArticlePage = openArticlePage,
        openSeriesPage = openSeriesPage,
        onError = { onError(it.exception) },
    )
}
