package nl.garnolin.mcdpg.amalia.video.recommendations.view.model

/**
 * The basic details of a video.
 *
 * @property title Title of the video.
 * @property description Description of the video.
 * @property publicationTimestamp Timestamp in `ms` of publication time of the video, will be null when currently unknown.
 */
data class VideoRecommendationsVideoDetails(
    val title: String,
    val description: String,
    val publicationTimestamp: Long?,
)
