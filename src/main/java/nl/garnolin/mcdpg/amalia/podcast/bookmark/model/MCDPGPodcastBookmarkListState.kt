package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

/**
 * The [MCDPGPodcastBookmarkListState] is a sealed interface that represents the possible states of a
 * list of podcast bookmarks.
 */
public sealed interface MCDPGPodcastBookmarkListState {

    public object Loading : MCDPGPodcastBookmarkListState

    /**
     * Holds the loaded bookmarks; an empty list is still Success, not Failure.
     */
    public data class Success(public val value: List<MCDPGPodcastBookmark>) : MCDPGPodcastBookmarkListState

    /**
     * Carries the exception that stopped loading.
     */
    public data class Failure(public val error: Exception) : MCDPGPodcastBookmarkListState
}
