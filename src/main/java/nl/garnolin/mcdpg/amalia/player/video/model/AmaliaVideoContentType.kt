package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * Type of content that is active in the playlist.
 */
enum class AmaliaVideoContentType {
    /**
     * Marks whether the current playlist item is an ad or the actual video.
     */
    AD,
    VIDEO,
}
