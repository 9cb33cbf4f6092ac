/*
 * Wraps an optional Criteo header-bidding config so it can be deserialized with kotlinx
 * serialization or sent through an Android Parcel. writeToParcel writes a 1 or 0 presence flag
 * before the nested config, and HeaderBiddingConfigCreator reads that flag first to decide whether
 * to rebuild it, so both sides must keep this order.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class HeaderBiddingConfig(
    val criteo: CriteoHeaderBiddingConfig? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        criteo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderBiddingConfig> = HeaderBiddingConfigCreator()
    }

    class HeaderBiddingConfigCreator : Parcelable.Creator<HeaderBiddingConfig> {
        override fun createFromParcel(parcel: Parcel): HeaderBiddingConfig {
            return HeaderBiddingConfig(
                criteo = if (parcel.readInt() != 0) {
                    CriteoHeaderBiddingConfig.CREATOR.createFromParcel(parcel)
                } else null,
            )
        }

        override fun newArray(size: Int): Array<HeaderBiddingConfig?> {
            return arrayOfNulls(size)
        }
    }
}
