/*
 * Holds five nullable ad tracking strings and moves them through an Android Parcel. writeToParcel
 * writes them in declaration order, and Creator.createFromParcel reads them back in that same
 * order, so both sides must change together. AmaliaVideoTrackingParameters writes its own presence
 * flag before delegating here.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcel
import android.os.Parcelable

data class MCDPGAdTrackingProperties(
    val advertisingId: String?,
    val cxsenseSeg: String?,
    val cxsenseSegM: String?,
    val dmpId: String?,
    val dmoi: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so fields need no separate
        // presence flags.
        parcel.writeString(advertisingId)
        parcel.writeString(cxsenseSeg)
        parcel.writeString(cxsenseSegM)
        parcel.writeString(dmpId)
        parcel.writeString(dmoi)
    }

    class Creator : Parcelable.Creator<MCDPGAdTrackingProperties> {
        override fun createFromParcel(parcel: Parcel): MCDPGAdTrackingProperties {
            return MCDPGAdTrackingProperties(
                advertisingId = parcel.readString(),
                cxsenseSeg = parcel.readString(),
                cxsenseSegM = parcel.readString(),
                dmpId = parcel.readString(),
                dmoi = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MCDPGAdTrackingProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MCDPGAdTrackingProperties> = Creator()
    }
}
