/*
 * Holds the two display shapes for publishing details, a byline or a uam brand, and both expose
 * the dates, so callers can read them without checking the variant.
 */
package app.article.publishinfo

sealed interface PublishInfoViewData {
    val publishingDate: String?
    val lastUpdateDate: String?

    data class BylineViewData(
        val authorImages: List<AuthorImage>?,
        val authorNames: List<String?>,
        val description: String?,
        override val publishingDate: String?,
        override val lastUpdateDate: String?,
        val source: String?,
    ) : PublishInfoViewData {
        data class AuthorImage(
            val imageUrl: String?,
            val initials: String,
        )
    }

    data class UamViewData(
        val name: Int?,
        val picture: Int?,
        override val publishingDate: String?,
        override val lastUpdateDate: String?,
        val source: String?,
    ) : PublishInfoViewData
}
