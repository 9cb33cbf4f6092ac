package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A class that holds various detailed live video-event information.
 *
 * @property startDateTimestampMs The date timestamp in milliseconds at which the live video-event starts.
 * @property endDateTimestampMs The date timestamp in milliseconds at which the live video-event ends.
 */
@Serializable
@Parcelize
internal data class AmaliaVideoLiveEvent(
    val startDateTimestampMs: Long,
    val endDateTimestampMs: Long,
) : Parcelable
