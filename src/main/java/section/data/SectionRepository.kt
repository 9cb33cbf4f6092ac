/*
 * observeSection is the only member with a body and only forwards to getSectionBundle, so an
 * implementation needs only the three abstract members.
 */
package section.data

import com.dallania.module.network.model.RegionPromotionResponse
import kotlinx.coroutines.flow.Flow

/**
 * A section feed source: the section (or dossier) named by its key, the region promotions of a
 * region, and the article ids of the last loaded section.
 */
interface SectionRepository {
    fun getCachedIds(): List<String>

    fun getRegionPromotions(key: String): Flow<RegionPromotionResponse>

    fun getSectionBundle(key: String): Flow<SectionBundle>

    /** The feed of [key] as the screens observe it: the bundle the repository loads. */
    fun observeSection(key: String): Flow<SectionBundle> = getSectionBundle(key)
}
