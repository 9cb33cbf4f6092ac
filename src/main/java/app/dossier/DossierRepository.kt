/*
 * Loads a dossier through DossierApi and serves it under the SectionRepository contract, so
 * section screens can show it. Each collection of getSectionBundle fetches the dossier, replaces
 * the cached article ids and emits a single bundle. getCachedIds returns the ids from the latest
 * fetch.
 */
package app.dossier

import app.network.api.NetworkApi
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.RegionPromotionResponse
import com.dallania.module.network.model.UnoTeaser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import section.data.SectionBundle
import section.data.SectionRepository

/**
 * A dossier's feed as a section: the key is the dossier id; the cached ids are those of its uno
 * and compact teasers. Dossiers have no region promotions.
 */
class DossierRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val dossierService: DossierApi = NetworkApi.getDossierService(),
) : SectionRepository {

    /**
     * Written only by getSectionBundle, and empty until a bundle has been fetched.
     */
    private val cachedIds = mutableListOf<String>()

    /**
     * Returns a copy, so later clears and refills do not change a list already handed out.
     */
    override fun getCachedIds(): List<String> = cachedIds.toList()

    override fun getRegionPromotions(key: String): Flow<RegionPromotionResponse> = emptyFlow()

    /**
     * A cold flow: nothing is fetched until it is collected, and every collection fetches again.
     * flowOn runs the request and the list update on the dispatcher, which is IO by default.
     */
    override fun getSectionBundle(key: String): Flow<SectionBundle> = flow {
        val response = dossierService.getDossier(key)
        // Cleared only after the response arrives, so a request that throws leaves the previous
        // ids in place.
        cachedIds.clear()
        // An uno teaser's safeArticle id is tried first, then a compact teaser's resolvedArticle
        // id. Other blocks, and teasers without an id, are skipped.
        cachedIds.addAll(response.sectionContentOrEmpty.mapNotNull { block ->
            (block as? UnoTeaser)?.safeArticle?.id ?: (block as? CompactTeaser)?.resolvedArticle?.id
        })
        // The key doubles as the section name, and navigation is always empty.
        emit(
            SectionBundle(
                sectionContent = response.sectionContentOrEmpty,
                sectionNavigation = emptyList(),
                sectionName = key,
                trackingEvents = response.trackingEventsOrEmpty
            )
        )
    }.flowOn(dispatcher)
}
