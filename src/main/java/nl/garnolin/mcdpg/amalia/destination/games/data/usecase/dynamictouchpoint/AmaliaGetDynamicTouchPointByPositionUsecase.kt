/*
 * Resolves the dynamic touch point for one position from the repository's loaded set and always
 * hands back a value instead of an error result. A failed load or a missing position is wrapped in
 * a DynamicTouchPointException, passed to reporting, and replaced with DynamicTouchPoint.Empty.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaGetDynamicTouchPointByPositionUsecase(
    private val repository: DynamicTouchPointsRepository,
    private val reporting: AmaliaGamesDestinationReporting
) {

    /**
     * The repository is asked for the whole set on every call, and then one entry is picked out by
     * position.
     */
    suspend operator fun invoke(position: DynamicTouchPointPosition): DynamicTouchPoint {
        return when (val result = repository.getDynamicTouchPoints()) {
            is AmaliaResult.Success -> {
                // The result is a map lookup keyed by position. A null entry becomes a NotFound
                // exception that carries that position.
                result.value.touchPoints[position]
                    ?: getExceptionTouchPoint(DynamicTouchPointException.NotFound(position))
            }

            is AmaliaResult.Failure -> getExceptionTouchPoint(
                DynamicTouchPointException.LoadFailure(result.e)
            )
        }
    }

    // Reports the problem and falls back to an empty touch point
    private suspend fun getExceptionTouchPoint(exception: DynamicTouchPointException): DynamicTouchPoint {
        // Reporting finishes before the fallback is returned, so a caller receiving Empty knows
        // the problem has already been reported.
        reporting.reportException(exception)
        return DynamicTouchPoint.Empty
    }
}
