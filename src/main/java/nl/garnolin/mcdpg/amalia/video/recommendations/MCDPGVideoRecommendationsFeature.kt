package nl.garnolin.mcdpg.amalia.video.recommendations

/**
 * This enum class defines the different features available for the Video Recommendations page of Amalia.
 */
enum class MCDPGVideoRecommendationsFeature {
    AutoPlayNext,
    LargeThumbnails,
    Share,
}
