/*
 * Carries the clicked game's id, its position in the list and the playlist slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

public data class PlaylistsGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val playlistSlug: String
)
