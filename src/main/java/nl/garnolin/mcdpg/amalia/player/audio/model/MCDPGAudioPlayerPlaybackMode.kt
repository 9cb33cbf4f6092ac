/*
 * Enumerates eight player playback modes, with Unknown first at ordinal zero.
 */
package nl.garnolin.mcdpg.amalia.player.audio.model

enum class MCDPGAudioPlayerPlaybackMode {
  Unknown,
  RadioCar,
  PodcastCar,
  PodcastSingleEmbed,
  PodcastPlaylistEmbed,
  PodcastAudioDestination,
  ElveNiaEmbed,
  ElveNiaBundle
}
