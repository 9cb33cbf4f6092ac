package nl.garnolin.mcdpg.amalia.video.ui

import android.annotation.SuppressLint

/**
 * The lint suppression covers nullness checks that do not apply to enum constants.
 */
@SuppressLint("UnknownNullness")
enum class MCDPGVideoFeature {
    /**
     * The possibility for the consumer to request the Video Player to be opened in Picture in Picture mode.
     */
    PictureInPicture,
}
