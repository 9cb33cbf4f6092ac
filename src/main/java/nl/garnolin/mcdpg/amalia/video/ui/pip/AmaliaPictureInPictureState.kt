package nl.garnolin.mcdpg.amalia.video.ui.pip

/**
 * State object required for Picture-in-Picture mode configuration.
 */
interface AmaliaPictureInPictureState {
    /**
     * True if the video is currently playing in Picture-in-picture mode; false otherwise.
     */
    val isInPipMode: Boolean

    /**
     * Whether Picture-in-picture mode is enabled and supported.
     */
    val isPipEnabled: Boolean

    /**
     * The current PIP mode data; will be null if not in PIP mode.
     */
    val data: AmaliaPictureInPictureData?

    /**
     * Enters Picture-in-picture mode with some initial [AmaliaPictureInPictureData].
     */
    fun enterPipMode(data: AmaliaPictureInPictureData)

    /**
     * Updates currently playing Picture-in-picture mode with a set of information.
     */
    fun updatePipMode(data: AmaliaPictureInPictureData)

    /**
     * Resets the state and [data] to null.
     */
    fun clear()
}
