/*
 * Carries optional ad label styling (padding, font color, background color, font name, size and a
 * native-ad hiding flag) and flattens it into an Android Parcel. writeToParcel and
 * AdLabelCreator.createFromParcel must handle the fields in exactly the same order. Every nullable
 * field except the string is preceded by an int presence flag, where 0 means null and 1 means a
 * value follows.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AdLabel(
    val padding: Padding? = null,
    val fontColor: Color? = null,
    val backgroundColor: Color? = null,
    val fontAndroid: String? = null,
    val fontSize: Float? = null,
    val hideForNativeAds: Boolean? = null
    ) : Parcelable {

    /**
     * Field order here is the parcel layout, so reordering or adding a field needs the same change
     * in createFromParcel, or later values are read from the wrong positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val adLabelPadding = padding
        if (adLabelPadding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adLabelPadding.writeToParcel(dest, flags)
        }
        val adLabelFontColor = fontColor
        if (adLabelFontColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adLabelFontColor.writeToParcel(dest, flags)
        }
        val adLabelBackgroundColor = backgroundColor
        if (adLabelBackgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adLabelBackgroundColor.writeToParcel(dest, flags)
        }
        // The string needs no presence flag because Parcel's writeString already encodes null
        // itself.
        dest.writeString(fontAndroid)
        val adLabelFontSize = fontSize
        if (adLabelFontSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(adLabelFontSize)
        }
        val hideForNativeAds = hideForNativeAds
        if (hideForNativeAds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int: true writes 1 then 1, false writes 1 then 0, and
            // null writes only 0.
            dest.writeInt(if (hideForNativeAds) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<AdLabel> = AdLabelCreator()
    }

    class AdLabelCreator : Parcelable.Creator<AdLabel> {
        override fun createFromParcel(parcel: Parcel): AdLabel {
            return AdLabel(
                padding = if (parcel.readInt() == 0) null else Padding.CREATOR.createFromParcel(parcel),
                fontColor = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
                backgroundColor = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(
                    parcel
                ),
                fontAndroid = parcel.readString(),
                fontSize = if (parcel.readInt() == 0) null else parcel.readFloat(),
                hideForNativeAds = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdLabel?> {
            return arrayOfNulls(size)
        }
    }
}
