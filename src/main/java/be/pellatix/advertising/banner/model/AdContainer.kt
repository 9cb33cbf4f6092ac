/*
 * Holds an optional background color for an ad container and lets it pass through an Android
 * Parcel, while @Serializable also allows kotlinx serialization. writeToParcel writes an int
 * presence flag before the color, and AdContainerCreator reads that flag in the same order to
 * rebuild the object.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AdContainer(val backgroundColor: Color? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val adContainerColor = backgroundColor
        if (adContainerColor == null) {
            // A 0 flag marks a missing color, so createFromParcel reads it back as null without
            // touching Color.CREATOR.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adContainerColor.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<AdContainer> = AdContainerCreator()
    }

    class AdContainerCreator : Parcelable.Creator<AdContainer> {
        override fun createFromParcel(parcel: Parcel): AdContainer {
            return AdContainer(
                backgroundColor = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<AdContainer?> {
            return arrayOfNulls(size)
        }
    }
}
