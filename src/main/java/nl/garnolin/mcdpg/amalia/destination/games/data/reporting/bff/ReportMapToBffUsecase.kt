/*
 * Sends one log map to the games logs repository as a single-element list, after merging in the
 * default log data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

internal class ReportMapToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider
) {

    suspend operator fun invoke(log: Map<String, String>) {
        // The caller's keys are added last, so they override default keys on collision.
        logsRepository.postLogs(listOf(defaultLogDataProvider.getLog() + log))
    }
}
