/*
 * Pairs a show slug with a playlist slug, compared by value.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

data class PodcastPlaylistSlug(val showSlug: String, val playlistSlug: String)
