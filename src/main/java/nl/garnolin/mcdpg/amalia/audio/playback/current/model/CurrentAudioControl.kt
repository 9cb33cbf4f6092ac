package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * Sealed interface that represents various types of audio playback controls.
 *
 * This interface provides a set of commands that can be used to control audio playback.
 * Each of the controls (e.g., "play", "seek forwards", "seek backwards") is represented as an object.
 * Some implementations include a boolean property to indicate whether the control is enabled or not.
 */
@Suppress("unused")
internal sealed interface CurrentAudioControl {
    /**
     * Only skipping carries an enabled flag; seek and play controls have no disabled state here.
     */
    data class SkipToPrevious(val isEnabled: Boolean) : CurrentAudioControl
    object SeekBackwards : CurrentAudioControl
    object TogglePlay : CurrentAudioControl
    object SeekForwards : CurrentAudioControl
    data class SkipToNext(val isEnabled: Boolean) : CurrentAudioControl
}
