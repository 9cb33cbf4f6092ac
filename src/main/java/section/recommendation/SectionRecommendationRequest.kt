/*
 * Carries the parameters of one section recommendation call from the service to the repository.
 */
package section.recommendation

data class SectionRecommendationRequest(
    val section: String,
    val consentString: String?,
    val tcf2AuthId: String?,
    val deviceId: String?,
    val userId: String?,
    val size: Int,
    val platform: String?
)
