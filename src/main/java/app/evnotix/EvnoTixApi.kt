/*
 * Retrofit endpoint that GETs evnotix with the match ids as path and returns EvnoTix.
 */
package app.evnotix

import com.dallania.module.network.model.EvnoTix
import retrofit2.http.GET
import retrofit2.http.Path

interface EvnoTixApi {
    @GET("evnotix/{matchIds}")
    suspend fun fetchEvnoTix(@Path("matchIds") matchIds: String): EvnoTix
}
