/*
 * Immutable parameters for a recommendation query; only articleId and size cannot be null.
 */
package app.recommendation

data class RecommendationRequest(
    val articleId: String,
    val section: String?,
    val consentString: String?,
    val consentId: String?,
    val deviceId: String?,
    val userId: String?,
    val size: Int,
    val platform: String?,
)
