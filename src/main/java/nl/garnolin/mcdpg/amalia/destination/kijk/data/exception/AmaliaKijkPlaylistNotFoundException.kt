/*
 * Not-found error for a playlist, with the missing id in its message.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.exception

public data class AmaliaKijkPlaylistNotFoundException(val id: String) : AmaliaKijkDataNotFoundException("Kijk Destination Playlist '$id' not found")
