package nl.garnolin.mcdpg.amalia.video.ui.pip

/**
 * Interface for controlling playback from picture-in-picture.
 */
interface PictureInPictureController {
    /**
     * Instructs the player to start or continue playing.
     */
    fun play()

    /**
     * Instructs the player to pause.
     */
    fun pause()
}
