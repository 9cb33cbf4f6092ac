package app.region

import app.analytics2.Analytics2
import app.network.NetworkApi
import app.region.entity.ActiveRegionEntity
import app.region.entity.RegionEntity
import app.storage.ArticleDao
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
 * Reads and writes regions through ArticleDao; dispatcher defaults to IO and is used by the flow
 * and refreshRegions.
 */
class RegionRepositoryImpl(
    private val regionDao: ArticleDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RegionRepository {
    /**
     * Stores the region as active, then drops it from the selected region list, and tracks the
     * region name.
     */
    override suspend fun selectRegion(region: Region) {
        withContext(Dispatchers.IO) {
            // save active region
            val activeRegion = ActiveRegionEntity(key = region.key, name = region.name)
            // Only the key matters for deletion here, since key is the region table's primary key.
            val regionToRemove = RegionEntity(key = region.key, name = region.name)
            regionDao.count()
            regionDao.insert(activeRegion)
            // remove region from regions
            regionDao.deleteRegion(regionToRemove)
            Analytics2.track(region.name)
        }
    }

    /**
     * Returns null when no active region row exists.
     */
    override suspend fun getActiveRegion() = withContext(Dispatchers.IO) {
        regionDao.getRegion()?.let { Region(name = it.name, key = it.key) }
    }

    /**
     * Each collection calls the network and rewrites the stored region list before emitting one
     * result.
     */
    override fun getRegionSelectionList(): Flow<RegionSelectionList> = flow {
        val response = NetworkApi.regionSelectionApi().getRegionSelectionNavigations()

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
                title = it.name,
                regions = items
            )
        }

        // store regions
        val regions = highlighted + sections.flatMap { it.regions }
        // Highlighted regions may also appear in sections, so keys can repeat in this list.
        replaceAllRegions(regions = regions.map { it.key })

        // return data object
        emit(
            RegionSelectionList(
                regionNavigations = sections,
                highlightedRegionNavigations = highlighted,
                regions = regions
            )
        )
    }.flowOn(dispatcher)

    override suspend fun addRegion(region: Region) {
        withContext(Dispatchers.IO) {
            // save region
            val r = RegionEntity(key = region.key, name = region.name)
            regionDao.updateRegion(r)
        }
    }

    override suspend fun getAllRegions(): List<Region> = withContext(Dispatchers.IO) {
        regionDao.getAll()
            .map {
                Region(name = it.name, key = it.key)
            }
    }

    override suspend fun refreshRegions() {
        withContext(dispatcher) {
            regionDao.clear()
            regionDao.count()
        }
    }

    /**
     * Adds before deleting, so rows for the new keys survive and every other row is removed.
     */
    private suspend fun replaceAllRegions(regions: List<String>) {
        regionDao.addRegions(regions = regions)
        regionDao.deleteAllRegionsExcept(except = regions)
    }

    /**
     * The key is the last path segment of the url, e.g. "a/b/west" gives "west"; a trailing slash
     * gives an empty key.
     */
    private fun RegionNavigation.toRegion() = Region(
        name = this.name,
        key = this.url.split("/").last()
    )
}
