package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * State object required for Saver in [DefaultPictureInPictureState].
 *
 * Note: this class is used within [DefaultPictureInPictureState].
 *
 * @property data the current PIP mode data; will be null if not in PIP mode.
 * @property inPipMode True if the video is currently playing in Picture-in-picture mode; false otherwise.
 */
@Parcelize
internal class AmaliaPictureInPictureSavedState(
    val data: AmaliaPictureInPictureData?,
    val inPipMode: Boolean,
) : Parcelable
