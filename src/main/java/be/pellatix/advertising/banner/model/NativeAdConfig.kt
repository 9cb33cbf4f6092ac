/*
 * Two optional Xandr native ad texts, decoded from JSON and sent through Parcels with a
 * hand-written creator.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Native ad settings of a Xandr slot from the ad config service: the text used for an empty call
 * to action and the pattern that separates words in call-to-action texts.
 */
@Serializable
data class NativeAdConfig(
    val defaultText: String? = null,
    val wordSeparator: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order matters: createFromParcel reads defaultText and then wordSeparator, so these
        // two writes must stay in the same order.
        dest.writeString(defaultText)
        dest.writeString(wordSeparator)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeAdConfig> = NativeAdConfigCreator()
    }

    class NativeAdConfigCreator : Parcelable.Creator<NativeAdConfig> {
        override fun createFromParcel(parcel: Parcel): NativeAdConfig =
            NativeAdConfig(defaultText = parcel.readString(), wordSeparator = parcel.readString())

        override fun newArray(size: Int): Array<NativeAdConfig?> = arrayOfNulls(size)
    }
}
