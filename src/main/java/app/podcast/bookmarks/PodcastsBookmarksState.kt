/*
 * Screen state; the defaults mean no login is needed and no bookmark list has been received yet.
 */
package app.podcast.bookmarks

import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState

data class PodcastsBookmarksState(
    val isLoginRequired: Boolean = false,
    val bookmarkState: MCDPGPodcastBookmarkListState? = null,
)
