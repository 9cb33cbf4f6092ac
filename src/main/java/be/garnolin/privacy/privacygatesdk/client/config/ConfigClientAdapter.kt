/*
 * Retrofit interface declaring the single GET for the Android config JSON.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import retrofit2.http.GET

interface ConfigClientAdapter {
    @GET("/sdk-config/android.json")
    suspend fun fetchConfig(): FetchConfigResponse
}
