package nl.garnolin.mcdpg.amalia.common.compose.player

/**
 * Tuning values for the audio indicator bars.
 */
internal object AmaliaAudioIndicatorDefaults {

    /** The number of animation key frames. */
    const val ANIM_STEPS = 30

    /** The number of bars. */
    const val BARS = 4

    /** Duration of the animation key frames (in millis). */
    const val ANIM_DURATION = 200L

}
