package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Data class that contains relevant meta data of a [AmaliaVideoPlayable].
 *
 * @param productionId The production ID of a [AmaliaVideoPlayable].
 * @param title The title of the video.
 * @param subtitle The subtitle of the video.
 * @param duration The duration of the video.
 * @param publicationTimestamp The publication timestamp of the video.
 * @param isCurrentlyLive `true` when the video is a live video that is currently streaming.
 * @param isLiveEvent `true` when the video is an event stream, `false` for any other video.
 * @param isBrandedContent `true` when the video is branded, `false` for any other video.
 * @param clickout The video [AmaliaVideoClickout].
 * @param image The image of the video.
 */
data class AmaliaVideoMetaData(
    val productionId: String,
    val title : String,
    val subtitle: String,
    val duration: Long,
    val publicationTimestamp: Long,
    val isCurrentlyLive: Boolean,
    val isLiveEvent: Boolean,
    val isBrandedContent: Boolean,
    val clickout: AmaliaVideoClickout?,
    val image: Image?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmaliaVideoMetaData> {
            override fun createFromParcel(p0: Parcel?): AmaliaVideoMetaData {
                // Fields are read in exactly the order writeToParcel writes them; reordering
                // either side shifts every later read.
                return AmaliaVideoMetaData(
                    productionId = p0!!.readString()!!,
                    title = p0.readString()!!,
                    subtitle = p0.readString()!!,
                    duration = p0.readLong(),
                    publicationTimestamp = p0.readLong(),
                    isCurrentlyLive = p0.readInt() != 0,
                    isLiveEvent = p0.readInt() != 0,
                    isBrandedContent = p0.readInt() != 0,
                    clickout = if (p0.readInt() == 0) null else parcelableCreator<AmaliaVideoClickout>().createFromParcel(p0),
                    image = (p0.readSerializable() as Image?),
                )
            }

            override fun newArray(p0: Int): Array<AmaliaVideoMetaData?> {
                return arrayOfNulls(p0)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format read back by CREATOR.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel?, p1: Int) {
        parcel!!.writeString(productionId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeLong(duration)
        parcel.writeLong(publicationTimestamp)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // as true.
        parcel.writeInt(if (isCurrentlyLive) 1 else 0)
        parcel.writeInt(if (isLiveEvent) 1 else 0)
        parcel.writeInt(if (isBrandedContent) 1 else 0)
        // The 0/1 marker lets the reader know whether clickout bytes follow.
        if (clickout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clickout.writeToParcel(parcel, p1)
        }
        parcel.writeSerializable(image)
    }
}
