/*
 * Every field is Compose state, so composables that read it recompose when the player or a control
 * changes it. Commands only take effect once manager holds a player.
 */
package ads.video

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The state of a native ad's video, shared by its player ([ImaManager]) and its controls: the
 * playback states the controls' showOn lists name, the sound, and the time left. The controls'
 * commands go to the player.
 */
class VideoState(muted: Boolean = true) {
    /**
     * Null until a player is attached. A command given while it is null only marks interaction.
     */
    val manager = mutableStateOf<ImaManager?>(null)
    val imaManagerShown = mutableStateOf(false)
    /** Whether the video is on screen. */
    val visible = mutableStateOf(false)
    val isPlaying = mutableStateOf(false)
    val isPaused = mutableStateOf(false)
    /** The user has used a control. */
    val isInteracted = mutableStateOf(false)
    val isCompleted = mutableStateOf(false)
    val isFailed = mutableStateOf(false)
    val isMuted = mutableStateOf(muted)
    val isInBackground = mutableStateOf(false)
    val remainingTimeInMillis = mutableLongStateOf(0L)

    fun play() = command { it.play() }

    fun pause() = command { it.pause() }

    fun mute() = command { it.mute() }

    fun unmute() = command { it.unmute() }

    private fun command(action: (ImaManager) -> Unit) {
        // Interaction is recorded even when no manager receives the command.
        isInteracted.value = true
        manager.value?.let(action)
    }
}
