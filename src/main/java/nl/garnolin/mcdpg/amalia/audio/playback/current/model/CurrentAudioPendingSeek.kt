package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * Represents the state of an audio seek operation.
 *
 * This sealed interface models the lifecycle of a seek request, from user input to its final processing or cancellation.
 *
 * The typical lifecycle is:
 * 1. User initiates a seek -> [Ongoing] is triggered.
 * 2. The seek is sent to the player -> [Processing] is set.
 * 3. The player confirms and updates the position -> [None] is set, clearing the pending seek.
 */
internal sealed interface CurrentAudioPendingSeek {
    /**
     * The default state, indicating no seek operation is active.
     *
     * This state can be considered immediate, clearing any previously processed or ongoing seek actions.
     */
    data object None : CurrentAudioPendingSeek

    /**
     * Represents a seek operation that is currently in progress, targeting a specific [seekTo]
     * position in the audio track. This state is typically triggered by the user initiating
     * a seek (e.g., by dragging a seek bar).
     *
     * @param seekTo The target position in milliseconds that the user wants to seek to.
     */
    data class Ongoing(val seekTo: Long) : CurrentAudioPendingSeek

    /**
     * Represents a seek operation that has been sent to the player and is being processed.
     *
     * The audio is now actively seeking towards the given [soughtTo] position.
     * The state becomes [None] once the player confirms the seek is complete.
     *
     * @param soughtTo The target position in milliseconds that the player is seeking to.
     */
    data class Processing(val soughtTo: Long) : CurrentAudioPendingSeek
}
