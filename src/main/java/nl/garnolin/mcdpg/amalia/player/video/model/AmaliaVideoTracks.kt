/*
 * Holds lists of subtitle and video tracks, each empty unless given.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

data class AmaliaVideoTracks(
    val subtitleTracks: List<AmaliaVideoTrack.SubtitleTrack> = emptyList(),
    val videoTracks: List<AmaliaVideoTrack.VideoTrack> = emptyList(),
)
