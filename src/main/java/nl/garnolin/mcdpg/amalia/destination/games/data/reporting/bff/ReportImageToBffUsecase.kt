/*
 * Posts a tagged bitmap to the games logs repository along with a log map built from the default
 * log data and the caller's entries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import android.graphics.Bitmap

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

internal class ReportImageToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider
) {
    suspend operator fun invoke(tag: String, image: Bitmap, log: Map<String, String>) {
        // The caller's map is added last, so on a duplicate key its value overrides the default
        // one.
        logsRepository.postImage(tag, image, defaultLogDataProvider.getLog() + log)
    }
}
