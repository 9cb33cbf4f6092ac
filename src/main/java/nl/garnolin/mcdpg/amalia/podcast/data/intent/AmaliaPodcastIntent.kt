package nl.garnolin.mcdpg.amalia.podcast.data.intent

import android.os.Parcel
import android.os.Parcelable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters

/**
 * Representation of an intent to be resolved to an [AmaliaAudioPlayable].
 *
 * @property contentId Content id in the Amalia domain for the podcast to be played.
 * @property queueId Id for an optional queue to be associated with the resulting [AmaliaAudioPlayable].
 * @property trackingParameters Tracking parameters to be associated with the resulting [AmaliaAudioPlayable].
 *
 */
data class AmaliaPodcastIntent(
    val contentId: String,
    val queueId: String?,
    val trackingParameters: AmaliaAudioTrackingParameters
) : Parcelable {
    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel; reordering either side
     * corrupts every restored intent.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
        out.writeString(queueId)
        out.writeParcelable(trackingParameters, flags)
    }

    companion object CREATOR : Parcelable.Creator<AmaliaPodcastIntent> {
        override fun createFromParcel(parcel: Parcel): AmaliaPodcastIntent {
            // contentId and trackingParameters were written non-null, so the !! only fails on a
            // parcel not produced by writeToParcel.
            return AmaliaPodcastIntent(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(AmaliaPodcastIntent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AmaliaPodcastIntent?> {
            return arrayOfNulls(size)
        }
    }
}
