/*
 * Keeps region choices in a local DAO and builds the region selection list from the backend.
 * selectRegion stores the choice as the active region and removes it from the stored list, while
 * getRegionSelectionList derives keys from navigation URLs, prunes stored regions against them and
 * emits one list. Most suspend methods switch to Dispatchers.IO directly, while refreshRegions and
 * the flow use the injected dispatcher.
 */
package app.region

import app.analytics2.Analytics2
import app.network.api.NetworkApi
import app.region.entity.ActiveRegionEntity
import app.region.entity.RegionEntity
import app.storage.RegionDao
import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionList
import com.pritefen.region.RegionSelectionListItem
import com.zenvafen.core.model.data.RegionNavigation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Reads and writes regions through RegionDao; dispatcher defaults to IO and is used by the flow
 * and refreshRegions.
 */
class RegionRepositoryImpl(
    private val regionDao: RegionDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RegionRepository {
    override suspend fun selectRegion(region: Region) {
        withContext(Dispatchers.IO) {
            // save active region
            val activeRegion = ActiveRegionEntity(key = region.key, name = region.name)
            val regionToRemove = RegionEntity(key = region.key, name = region.name)
            regionDao.clear()
            regionDao.insertActiveRegion(activeRegion)
            // remove region from regions
            regionDao.delete(regionToRemove)
            // Reached only after the three DAO calls return, so if one of them throws, no
            // analytics event is sent.
            Analytics2.notifyRegionSelected(region.name)
        }
    }

    /**
     * Returns null when no active row is stored; otherwise only the key and name are copied into
     * the Region.
     */
    override suspend fun getActiveRegion() = withContext(Dispatchers.IO) {
        regionDao.getActiveRegion()?.let { Region(name = it.name, key = it.key) }
    }

    /**
     * This is a cold flow, so each collection makes a fresh network call and rewrites stored
     * regions before its single emit. If the call fails, the exception reaches the collector and
     * nothing is emitted.
     */
    override fun getRegionSelectionList(): Flow<RegionSelectionList> = flow {
        val response = NetworkApi.getRegionSelectionService().getRegionSelectionNavigations()

        // get highlighted navigations
        val highlighted = response.highlighted.map {
            it.toRegion()
        }

        // get section navigations
        val sections = response.sections.map {
            val items = it.regions.map { item ->
                item.toRegion()
            }
            RegionSelectionListItem(
                name = it.name,
                regions = items
            )
        }

        // store regions
        val regions = highlighted + sections.flatMap { it.regions }
        // Keys keep highlighted regions first, then section order, and duplicates stay:
        // highlighted [a] and a section [b, a] give [a, b, a].
        replaceAllRegions(regions = regions.map { it.key })

        // return data object
        emit(
            RegionSelectionList(
                sections = sections,
                highlighted = highlighted,
                mergedRegions = regions
            )
        )
    }.flowOn(dispatcher)

    override suspend fun addRegion(region: Region) {
        withContext(Dispatchers.IO) {
            // save region
            regionDao.insert(RegionEntity(key = region.key, name = region.name))
        }
    }

    override suspend fun removeRecentRegion(region: Region) {
        withContext(Dispatchers.IO) {
            regionDao.delete(RegionEntity(key = region.key, name = region.name))
        }
    }

    /**
     * The highlighted column is not carried into Region when mapping.
     */
    override suspend fun getAllRegions(): List<Region> = withContext(Dispatchers.IO) {
        regionDao.getAll()
            .map {
                Region(name = it.name, key = it.key)
            }
    }

    override suspend fun refreshRegions() {
        withContext(dispatcher) {
            regionDao.clear()
        }
    }

    /**
     * Drops the active region and the stored regions whose keys the backend no longer lists.
     */
    private suspend fun replaceAllRegions(regions: List<String>) {
        // Runs in the caller's context, which, when called from getRegionSelectionList, is the
        // flowOn dispatcher.
        regionDao.deleteMultiple(regions)
        regionDao.deleteRegionsNotIn(regions)
    }

    /**
     * The key is the last path segment of the URL: "x/y/z" gives "z", and a trailing slash gives
     * an empty key.
     */
    private fun RegionNavigation.toRegion() = Region(
        name = this.name,
        key = this.url.split("/").last()
    )
}
