/*
 * Loads audio items by id through the API, keeps successful responses per id, and resolves any
 * input id to a MyChannels id. getMcId passes an all-digit id through unchanged. Any other id goes
 * through fetchAudioItem, and the id inside the response data becomes the result. Failures are
 * returned as AmaliaResult values rather than thrown.
 */
package nl.garnolin.mcdpg.amalia.audio.data.repository

import nl.garnolin.mcdpg.amalia.audio.data.network.AmaliaAudioItemApi
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaAudioItemRepository(
    private val api: AmaliaAudioItemApi,
) {
    /**
     * Keyed by the id passed to fetchAudioItem. Entries are never removed and failures are never
     * stored, so an id that failed is requested again on the next call.
     */
    private val cache = mutableMapOf<String, AmaliaAudioItemResponse>()

    @Suppress("ReturnCount")
    suspend fun fetchAudioItem(id: String): AmaliaResult<AmaliaAudioItemResponse> {
        val item = cache[id]
        if (item != null) {
            log("Cache hit for audio item fetch $id: $item")
            return AmaliaResult.Success(item)
        }

        return when (val result = api.getAudioItem(id)) {
            is AmaliaResult.Failure ->
                AmaliaResult.Failure(
                    when (val e = result.e) {
                        is AmaliaNetworkException.NetworkError -> AmaliaAudioNetworkException()
                        else -> AmaliaIllegalStateException("Get podcast failed: ${e.message}")
                    },
                )

            is AmaliaResult.Success -> {
                cache[id] = result.value
                AmaliaResult.Success(result.value)
            }
        }
    }

    suspend fun getMcId(inputId: String): AmaliaResult<String> =
        if (inputId.isMyChannelsId()) {
            AmaliaResult.Success(inputId)
        } else {
            when (val result = fetchAudioItem(inputId)) {
                is AmaliaResult.Failure -> result
                is AmaliaResult.Success -> {
                    val mcId = result.value.data?.id
                    // A successful response that lacks data or an id is reported as a
                    // serialization error.
                    if (mcId == null) {
                        AmaliaResult.Failure(AmaliaNetworkException.SerializationError)
                    } else {
                        AmaliaResult.Success(mcId)
                    }
                }
            }
        }

    /**
     * Heuristic function to figure out if an id given is a MyChannels id or a publisher id
     *
     * The MyChannels id is a number, even though the field is part of the generic response structure with a string value
     */
    private fun String.isMyChannelsId(): Boolean = all { it.isDigit() }
}
