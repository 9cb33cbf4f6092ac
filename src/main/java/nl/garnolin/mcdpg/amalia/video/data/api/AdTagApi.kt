/*
 * Sends one video ad tag request as a POST and returns the decoded AdTagUrlResponse, wrapped in an
 * AmaliaResult by AmaliaHttpClient.
 */
package nl.garnolin.mcdpg.amalia.video.data.api

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.api.dto.AdTagUrlResponse
import nl.garnolin.mcdpg.amalia.video.data.api.dto.AmaliaVideoAdTagRequest

/**
 * Asks the ad service for the VAST tag URL of one video play, posted per brand like the game ad
 * tags. Failures come back as AmaliaResult.Failure.
 */
internal class AdTagApi(
    private val client: AmaliaHttpClient,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Read once at construction, so every request from this instance uses the same brand. A brand
     * of "abc" gives the path /video/abc.
     */
    private val brand: String = sdkSettings.brand

    suspend fun getVideoTag(request: AmaliaVideoAdTagRequest): AmaliaResult<AdTagUrlResponse> =
        client.post<AdTagUrlResponse, AmaliaVideoAdTagRequest>("/video/$brand", request)
}
