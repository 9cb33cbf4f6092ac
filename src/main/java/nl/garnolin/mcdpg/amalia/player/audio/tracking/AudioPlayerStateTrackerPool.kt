/*
 * Keeps one state tracker per tracking id, created lazily through the factory and disposed when
 * released.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.tracking.player.AudioPlayerStateTracker

internal class AudioPlayerStateTrackerPool(
    private val trackerFactory: AudioPlayerStateTracker.Factory
) {
    /**
     * Keyed by trackingId, so playables that share an id share one tracker.
     */
    private val trackers = mutableMapOf<String, AudioPlayerStateTracker>()

    fun get(playable: AmaliaAudioPlayable): AudioPlayerStateTracker {
        return trackers.getOrPut(playable.trackingId) {
            trackerFactory.create(playable)
        }
    }

    fun release(playable: AmaliaAudioPlayable) {
        // Removing the entry means a later get creates a fresh tracker, and releasing an unknown
        // id does nothing.
        trackers.remove(playable.trackingId)?.dispose()
    }
}
