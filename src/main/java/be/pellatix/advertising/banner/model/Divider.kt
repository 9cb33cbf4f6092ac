/*
 * Holds optional padding, stroke weight and stroke color for a divider, which can be deserialized
 * with kotlinx serialization or passed between Android components in a Parcel. writeToParcel
 * writes each field as an int presence flag, 1 or 0, followed by the value only when present.
 * DividerCreator reads the fields back in that same order, so both sides must change together or
 * later fields are misread.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Divider(
    val padding: Padding? = null,
    val strokeWeight: Double? = null,
    val strokeColor: Color? = null,
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        padding?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        strokeWeight?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        strokeColor?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Divider> = DividerCreator()
    }

    class DividerCreator : Parcelable.Creator<Divider> {
        /**
         * Each readInt consumes one presence flag, and any nonzero flag means the value follows;
         * for example, flags 0, 1, 0 yield only a stroke weight.
         */
        override fun createFromParcel(parcel: Parcel): Divider =
            Divider(
                padding = if (parcel.readInt() != 0) Padding.CREATOR.createFromParcel(parcel) else null,
                strokeWeight = if (parcel.readInt() != 0) parcel.readDouble() else null,
                strokeColor = if (parcel.readInt() != 0) Color.CREATOR.createFromParcel(parcel) else null,
            )

        override fun newArray(size: Int): Array<Divider?> =
            arrayOfNulls(size)
    }
}
