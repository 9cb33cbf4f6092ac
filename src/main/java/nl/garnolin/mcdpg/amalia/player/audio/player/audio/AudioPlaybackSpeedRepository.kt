package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * Repository for [AmaliaPlayerSpeed] audio playback speeds.
 */
public class AudioPlaybackSpeedRepository(
    private val cache: AmaliaCache
) {
    /**
     * Seeded from the cache once at construction, so later cache writes made elsewhere are not
     * picked up.
     */
    private val speedFlowMutable: MutableStateFlow<AmaliaPlayerSpeed> = MutableStateFlow(
        loadSpeed()
    )

    /**
     * [StateFlow] containing the stored speed or the [DEFAULT_AUDIO_PLAYBACK_SPEED].
     */
    public val speedFlow: StateFlow<AmaliaPlayerSpeed> = speedFlowMutable.asStateFlow()

    /**
     * Gets the current [AmaliaPlayerSpeed] audio playback speed for [playbackType].
     *
     * @param playbackType Amalia audio playback type
     *
     * @return Audio playback speed
     */
    public fun getSpeed(playbackType: AmaliaAudioPlaybackType): AmaliaPlayerSpeed {
        // Radio always plays at the default speed, whatever speed is stored.
        return when (playbackType) {
            AmaliaAudioPlaybackType.Podcast,
            AmaliaAudioPlaybackType.Article -> speedFlow.value

            AmaliaAudioPlaybackType.Radio -> DEFAULT_AMALIA_PLAYER_SPEED
        }
    }

    /**
     * Examines storage for the playback speed.
     *
     * @return Audio playback speed
     */
    private fun loadSpeed(): AmaliaPlayerSpeed {
        // Falls back to 1.0 when nothing is stored under the key.
        return AmaliaPlayerSpeed(
            cache.getFloat(
                key = KEY_AUDIO_PLAYBACK_SPEED,
                defaultValue = DEFAULT_AUDIO_PLAYBACK_SPEED
            )
        )
    }

    /**
     * Update the user's current playback speed.
     *
     * @param newSpeed New player speed
     * @param playbackType Amalia audio playback type
     */
    public fun setSpeed(
        newSpeed: AmaliaPlayerSpeed,
        playbackType: AmaliaAudioPlaybackType?,
    ) {
        // Speed is stored only for podcast and article playback
        if (playbackType == AmaliaAudioPlaybackType.Podcast ||
            playbackType == AmaliaAudioPlaybackType.Article
        ) {
            // Skip when the speed is unchanged
            if (speedFlowMutable.value == newSpeed) return

            // The flow is updated before the value is persisted, so collectors see the new speed
            // even if the cache write is slow.
            speedFlowMutable.value = newSpeed
            cache.setFloat(KEY_AUDIO_PLAYBACK_SPEED, newSpeed.value)
        }
    }

    public companion object {
        /**
         * The default speed is also used as the cache fallback, so a missing value and the radio
         * speed always match.
         */
        private const val DEFAULT_AUDIO_PLAYBACK_SPEED: Float = 1.0f
        private val DEFAULT_AMALIA_PLAYER_SPEED: AmaliaPlayerSpeed = AmaliaPlayerSpeed(
            DEFAULT_AUDIO_PLAYBACK_SPEED
        )
        private const val KEY_AUDIO_PLAYBACK_SPEED = "amalia_audio_playback_speed"
    }
}
