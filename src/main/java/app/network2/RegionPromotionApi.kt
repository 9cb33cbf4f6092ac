/*
 * Declares the request for one region promotion, with the key URL-encoded into its path.
 */
package app.network2

import com.dallania.module.network.model.RegionPromotionResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface RegionPromotionApi {
    @GET("region-promotion/{key}")
    suspend fun getRegionPromotion(@Path("key") key: String): RegionPromotionResponse
}
