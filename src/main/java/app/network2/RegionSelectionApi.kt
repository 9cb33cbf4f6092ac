/*
 * Declares one parameterless request for the region selection navigations, relative to the base
 * URL.
 */
package app.network2

import com.zenvafen.core.model.data.RegionSelectionResponse
import retrofit2.http.GET

interface RegionSelectionApi {
    /**
     * The highlighted regions and the regions per section header.
     */
    @GET("region-selection")
    suspend fun getRegionSelectionNavigations(): RegionSelectionResponse
}
