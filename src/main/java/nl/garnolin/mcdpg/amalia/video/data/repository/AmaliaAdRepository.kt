/*
 * Narrows the ad tag API response to just its URL string and wraps it in a new Success, while any
 * Failure from the API is returned unchanged.
 */
package nl.garnolin.mcdpg.amalia.video.data.repository

import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.api.AdTagApi
import nl.garnolin.mcdpg.amalia.video.data.api.dto.AmaliaVideoAdTagRequest

internal class AmaliaAdRepository(
    private val api: AdTagApi,
) {
    suspend fun getVideoAdTagUrl(
        request: AmaliaVideoAdTagRequest,
    ): AmaliaResult<String> {
        return when (val result = api.getVideoTag(request)) {
            is AmaliaResult.Success -> {
                // Only the url field is kept, and the other response fields are dropped.
                AmaliaResult.Success(result.value.url)
            }

            is AmaliaResult.Failure -> {
                result
            }
        }
    }
}
