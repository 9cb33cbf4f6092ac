/*
 * Supplies the key that ties audio playback to the shared playback coordinator.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator

object AudioGlobalPlaybackCoordinatorKey {
    const val key = "AudioPlayer"
}
