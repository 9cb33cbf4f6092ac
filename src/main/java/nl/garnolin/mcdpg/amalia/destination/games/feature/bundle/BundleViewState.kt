/*
 * Models a bundle screen as loading or ready with bundle details, plus an optional error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

internal data class BundleViewState(
    val bundleState: BundleState,
    val error: Throwable? = null,
) {
    sealed interface BundleState {
        object Loading : BundleState

        data class Ready(
            val bundle: GameBundleDetails,
        ) : BundleState
    }
}
