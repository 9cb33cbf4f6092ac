/*
 * Starts loading touch points in the background when the module's preload flag is set. A call to
 * invoke launches a coroutine on the given dispatcher that asks the repository for the touch
 * points.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository

internal class DynamicTouchPointsPreloadUsecase(
    private val module: AmaliaDestinationGamesDataModule,
    private val repository: DynamicTouchPointsRepository,
    ioDispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(ioDispatcher)

    operator fun invoke() {
        if (module.isDynamicTouchPointsPreloaded) {
            // Launching makes invoke return at once. The loaded value is discarded, so any benefit
            // comes from how the repository handles the call.
            scope.launch {
                repository.getDynamicTouchPoints()
            }
        }
    }
}
