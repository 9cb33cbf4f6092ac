/*
 * Turns a SectionRecommendationRequest into a flow of untyped recommendation items.
 */
package section.recommendation

import kotlinx.coroutines.flow.Flow

/** Personalised article recommendations for a section. */
interface ConfigRepository {
    fun fetchSectionRecommendations(request: SectionRecommendationRequest): Flow<List<Any>>
}
