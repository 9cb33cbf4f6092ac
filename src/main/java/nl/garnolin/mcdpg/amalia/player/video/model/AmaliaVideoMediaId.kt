/*
 * Stores a video media id string and makes it parcelable by writing it as a single string and
 * reading it back through CREATOR, so both sides must stay in step.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Wrapper that represents the mediaId of a video.
 *
 * @property value String value of the mediaId.
 */
@JvmInline
value class AmaliaVideoMediaId(val value: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmaliaVideoMediaId> {
            override fun createFromParcel(source: Parcel?): AmaliaVideoMediaId {
                // Both the parcel and the read string are asserted non-null, so a missing string
                // throws NullPointerException.
                return AmaliaVideoMediaId(source!!.readString()!!)
            }

            override fun newArray(size: Int): Array<AmaliaVideoMediaId?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel?, p1: Int) {
        // Only the bare string is written, which lets AmaliaVideoPlayable embed it inline and read
        // it back with CREATOR.createFromParcel.
        parcel!!.writeString(value)
    }

}
