package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.graphics.Rect
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

/**
 * Data class holding all information needed to correctly restore a Picture-in-picture mode.
 *
 * Note: this class is used within [DefaultPictureInPictureState].
 *
 * @property isPlaying whether the video playback is playing or paused.
 * @property playable the video playable to be played
 * @property layoutParams the layout params to be applied to the video view in PIP mode
 */
@Parcelize
data class AmaliaPictureInPictureData(
    val isPlaying: Boolean,
    val playable: AmaliaVideoPlayable,
    val layoutParams: Rect? = null,
) : Parcelable
