/*
 * Carries the link, title and optional image URL for one share.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.share

data class ShareRequest(
    val shareUrl: String,
    val title: String,
    val imageUrl: String?
)
