/*
 * Mutable flags describing where the audio player is shown.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

internal class AmaliaAudioPlayerContextHolder {
    var isFullscreen = false
    var isCar = false
}
