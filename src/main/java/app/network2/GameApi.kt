/*
 * Declares a request that loads one game by its production id.
 */
package app.network2

import com.dallania.module.network.model.GameResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface GameApi {
    @GET("game/{productionId}")
    suspend fun loadGame(@Path("productionId") productionId: String): GameResponse
}
