/*
 * Optional dp values for each side, decoded from the ad config. They are written to Parcels with a
 * presence flag before each side, so null sides survive the trip.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Spacing around an ad element in dp, per side; a side missing from the config is null.
 */
@Serializable
data class Padding(
    val top: Double? = null,
    val right: Double? = null,
    val bottom: Double? = null,
    val left: Double? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each side is written as a flag (1 present, 0 absent) followed by its value when present. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Sides are written in the order top, right, bottom, left. For example, with only top =
        // 4.0 the parcel receives 1, 4.0, 0, 0, 0.
        listOf(top, right, bottom, left).forEach { side ->
            side?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Padding> = PaddingCreator()
    }

    class PaddingCreator : Parcelable.Creator<Padding> {
        override fun createFromParcel(parcel: Parcel): Padding {
            // Each call reads the next flag and, when it is set, reads a double. Named arguments
            // are evaluated in the order written, so top to left matches the order of the writer.
            fun side() = if (parcel.readInt() != 0) parcel.readDouble() else null
            return Padding(top = side(), right = side(), bottom = side(), left = side())
        }

        override fun newArray(size: Int): Array<Padding?> = arrayOfNulls(size)
    }
}
