/*
 * Passes each request straight to the repository and returns its article flow unchanged.
 */
package section.recommendation

import kotlinx.coroutines.flow.Flow

class SectionRecoInteractor(private val repository: ConfigRepository) {

    fun fetchSectionRecommendations(sectionRecommendationRequest: SectionRecommendationRequest): Flow<List<Any>> {
        return repository.fetchSectionRecommendations(sectionRecommendationRequest)
    }
}
