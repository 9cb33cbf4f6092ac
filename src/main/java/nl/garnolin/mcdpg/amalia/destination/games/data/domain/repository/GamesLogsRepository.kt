/*
 * Sends game logs to the backend. Each method builds a request DTO with its matching converter and
 * returns the API's result unchanged, so any failure reaches the caller as-is.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class GamesLogsRepository(
    private val api: GamesDestinationBffApi.Logs,
    private val logsPostDtoConverter: LogsPostDtoConverter,
    private val imageLogPostDtoConverter: ImageLogPostDtoConverter
) {

    /**
     * Combines a tag, a bitmap and string key/value pairs into one image-log request; all encoding
     * of the bitmap happens in the converter.
     */
    suspend fun postImage(tag: String, image: Bitmap, log: Map<String, String>): AmaliaResult<Unit> {
        val dto = imageLogPostDtoConverter.from(tag, image, log)
        return api.postImageLog(dto)
    }

    suspend fun postLogs(
        logs: List<Map<String, String>>
    ): AmaliaResult<Unit> {
        // The whole list becomes a single request rather than one request per map.
        val dto = logsPostDtoConverter.from(logs)
        return api.postLogs(dto)
    }
}
