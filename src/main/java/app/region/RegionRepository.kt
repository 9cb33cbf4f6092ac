/*
 * Declares region storage and fetching: selecting, adding and removing regions as suspend calls,
 * the full list, a refresh, and the selection list as a flow.
 */
package app.region

import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionList
import kotlinx.coroutines.flow.Flow

/**
 * The regions the user picked (stored) and the regions the backend offers.
 */
interface RegionRepository {
    suspend fun selectRegion(region: Region)

    /** Null when no region is active. */
    suspend fun getActiveRegion(): Region?

    fun getRegionSelectionList(): Flow<RegionSelectionList>

    suspend fun addRegion(region: Region)

    suspend fun removeRecentRegion(region: Region)

    suspend fun getAllRegions(): List<Region>

    suspend fun refreshRegions()
}
