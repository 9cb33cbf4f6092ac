package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

/**
 * Data class to hold the podcast info to show in an overlay.
 */
data class PodcastInfo(
    val seriesId: String,
    val title: String,
    val description: String?,
    val imageUrl: String,
)
