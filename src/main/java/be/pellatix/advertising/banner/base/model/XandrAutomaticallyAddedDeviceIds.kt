/*
 * Three device-ID flags, each true by default, that kotlinx serialization can encode and that
 * travel in an Android Parcel as the ints 0 or 1.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class XandrAutomaticallyAddedDeviceIds(
    val aaid: Boolean = true,
    val idfa: Boolean = true,
    val idfv: Boolean = true
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel, because a Parcel holds values by
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (aaid) 1 else 0)
        dest.writeInt(if (idfa) 1 else 0)
        dest.writeInt(if (idfv) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<XandrAutomaticallyAddedDeviceIds> =
            XandrAutomaticallyAddedDeviceIdsCreator()

    }

    class XandrAutomaticallyAddedDeviceIdsCreator : Parcelable.Creator<XandrAutomaticallyAddedDeviceIds> {
        override fun createFromParcel(parcel: Parcel) = XandrAutomaticallyAddedDeviceIds(
            aaid = parcel.readInt() != 0,
            idfa = parcel.readInt() != 0,
            idfv = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<XandrAutomaticallyAddedDeviceIds>(size)
    }
}
