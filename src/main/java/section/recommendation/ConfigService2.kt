/*
 * For a section name, gives the flow of requests that ConfigRepository.fetchSectionRecommendations
 * takes.
 */
package section.recommendation

import kotlinx.coroutines.flow.Flow

/** Builds the recommendation request for a section (consent, device and user ids, size). */
interface ConfigService2 {
    fun getRecommendationRequests(section: String): Flow<SectionRecommendationRequest>
}
