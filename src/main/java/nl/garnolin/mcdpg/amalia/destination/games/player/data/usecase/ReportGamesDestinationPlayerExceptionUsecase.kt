/*
 * Sends a throwable to the games reporting together with debug log data, which is read just before
 * the report goes out.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

internal class ReportGamesDestinationPlayerExceptionUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
) {

    suspend fun reportException(throwable: Throwable) {
        // The call suspends until the log is read, so the report carries the log as it stood at
        // this call.
        val logData = debugDataUsecase.getDebugLog()
        reporting.reportException(throwable, logData)
    }
}
