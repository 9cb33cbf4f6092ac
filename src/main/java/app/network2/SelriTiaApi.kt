/*
 * Declares the live blog request and its update request, both of which take their address on every
 * call.
 */
package app.network2

import com.dallania.module.network.model.SelriTiaResponse
import com.dallania.module.network.model.SelriTiaUpdateResponse
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The live blog takes its full path from the caller ("/mobile/<slug>"), resolved against the base
 * URL's host.
 */
interface SelriTiaApi {
    /**
     * A full URL with a scheme passed here replaces the base URL entirely.
     */
    @GET
    suspend fun getSelriTia(@Url url: String): SelriTiaResponse

    @GET
    suspend fun getSelriTiaUpdate(@Url url: String): SelriTiaUpdateResponse
}
