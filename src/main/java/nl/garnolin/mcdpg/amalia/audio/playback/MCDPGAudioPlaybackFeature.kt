/*
 * Optional playback features that a host enables through the module's featureProvider.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

public enum class MCDPGAudioPlaybackFeature {
    Share,
    Favorite,
}
