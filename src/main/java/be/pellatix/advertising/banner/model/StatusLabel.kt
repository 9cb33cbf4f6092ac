/*
 * Describes an optional font color, Android font name and font size for a status label, and can be
 * serialized or passed through a Parcel. writeToParcel writes a presence flag, then the color
 * through its own writeToParcel, then the font string, then a flag and float for the size. The
 * creator reads the fields back in exactly that order and hands the color to Color.CREATOR.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StatusLabel(
    val fontColor: Color? = null,
    val fontAndroid: String? = null,
    val fontSize: Float? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (fontColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                fontColor.writeToParcel(dest, flags)
            }
            // No flag is needed here because Parcel strings record null themselves.
            writeString(fontAndroid)
            if (fontSize == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(fontSize)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusLabel> = StatusLabelCreator()
    }

    class StatusLabelCreator : Parcelable.Creator<StatusLabel> {
        override fun createFromParcel(parcel: Parcel): StatusLabel {
            return StatusLabel(
                fontColor = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
                fontAndroid = parcel.readString(),
                fontSize = if (parcel.readInt() == 0) null else parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<StatusLabel?> {
            return arrayOfNulls(size)
        }
    }
}
