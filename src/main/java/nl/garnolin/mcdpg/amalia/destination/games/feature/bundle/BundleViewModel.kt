/*
 * Holds the state of one bundle screen and starts loading the bundle for bundleId as soon as it is
 * created. Each load fetches on ioDispatcher and writes the new state on mainDispatcher. A failure
 * is reported and stored as the error until the UI consumes it, and the bundle state is left as it
 * was. Tracking is passed to the reducer, using the loaded bundle's items and slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class BundleViewModel(
    private val bundleId: String,
    private val repository: AmaliaGamesDestinationRepository,
    private val bundleTrackingReducer: GamesDestinationBundleInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Starts as Loading with no error, and only this class can replace it.
     */
    var viewState by mutableStateOf(BundleViewState(error = null, bundleState = BundleViewState.BundleState.Loading))
        private set

    init {
        loadBundle()
    }

    private fun loadBundle() {
        // The state is assigned on mainDispatcher, while withContext moves only the repository
        // call and the state copy to ioDispatcher.
        viewModelScope.launch(context = mainDispatcher) {
            viewState =
                withContext(context = ioDispatcher) {
                    when (val result = repository.getBundleDetails(bundleId = bundleId)) {
                        is AmaliaResult.Failure -> handleError(failure = result)
                        is AmaliaResult.Success -> viewState.copy(bundleState = result.toBundleState())
                    }
                }
        }
    }

    internal fun AmaliaResult.Success<GameBundleDetails>.toBundleState(): BundleViewState.BundleState.Ready =
        BundleViewState.BundleState.Ready(
            bundle = value
        )

    /**
     * Reports the throwable, then keeps the current bundleState: a first failure stays Loading,
     * while a failed refresh after a success keeps the Ready bundle next to the error.
     */
    private suspend fun handleError(failure: AmaliaResult.Failure): BundleViewState {
        gamesReporting.reportException(
            throwable = failure.e
        )
        return viewState.copy(error = failure.e)
    }

    /**
     * Compared by equality, so consuming an older error does not clear a newer one stored in the
     * meantime.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    fun refresh() {
        loadBundle()
    }

    fun trackBundlePage() {
        bundleTrackingReducer.trackScreenInfo()
    }

    @Suppress("MaxLineLength")
    fun trackGameClick(gameId: String) {
        // Clicks while Loading are ignored, because the items and slug come from the loaded
        // bundle.
        when (val state = viewState.bundleState) {
            is BundleViewState.BundleState.Loading -> Unit
            is BundleViewState.BundleState.Ready ->
                bundleTrackingReducer.trackTeaserClick(
                    items = state.bundle.items,
                    gameId = gameId,
                    slug = state.bundle.trackingVariables.slug
                )
        }
    }
}
