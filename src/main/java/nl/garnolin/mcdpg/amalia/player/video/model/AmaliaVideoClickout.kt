package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Data class to represent clickouts for videos.
 *
 * @property title The string representing the clickout title.
 * @property url The string representing the clickout url.
 * @property timeOffsetMs The long representing the offset in milliseconds from the beginning of the video.
 */
@Serializable
@Parcelize
data class AmaliaVideoClickout(
    val title: String,
    val url: String,
    val timeOffsetMs: Long,
) : Parcelable
