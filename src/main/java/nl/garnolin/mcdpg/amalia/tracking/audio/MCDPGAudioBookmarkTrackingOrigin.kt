/*
 * Where a bookmark action happened; the audio tracker maps each one.
 */
package nl.garnolin.mcdpg.amalia.tracking.audio

public enum class MCDPGAudioBookmarkTrackingOrigin {
    Embed,
    PodcastDestination,
    ;
}
