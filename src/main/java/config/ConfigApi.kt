/*
 * Retrofit call that fetches the config document from the base URL as text.
 */
package config

import retrofit2.http.GET

interface ConfigApi {
    /**
     * The app config is the document at the base URL itself; it comes back as raw JSON text.
     */
    @GET(".")
    suspend fun fetch(): String
}
