/*
 * A width and height pair that can be serialized or parcelled, written as two floats and read back
 * by the creator in the same order.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Size(val width: Float, val height: Float) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Size> = SizeCreator()
    }

    class SizeCreator : Parcelable.Creator<Size> {
        override fun createFromParcel(parcel: Parcel): Size {
            // Kotlin evaluates arguments left to right, so the first float read becomes width and
            // the second becomes height, matching writeToParcel.
            return Size(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }
}
