/*
 * Sends a named event to the games reporting, with debug log data read just before sending.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

internal class ReportGamesDestinationPlayerLogEventUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
) {

    suspend fun reportEvent(eventName: String) {
        // The log is read again on every call, so each event is reported with the log as it was at
        // that moment.
        val logData = debugDataUsecase.getDebugLog()
        reporting.reportEvent(eventName, logData)
    }
}
