/*
 * Holds an optional memory threshold that can be serialized with kotlinx or passed through an
 * Android Parcel. writeToParcel writes an int presence flag and then the float, and the nested
 * creator reads them back in the same order, so both sides must change together.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PerformanceConfig(
    val memoryThreshold: Float? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A flag of 0 stands for null: 0.8f is written as 1 then 0.8f, while null is written
            // as just 0.
            if (memoryThreshold == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(memoryThreshold)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PerformanceConfig> = PerformanceConfigCreator()
    }

    class PerformanceConfigCreator: Parcelable.Creator<PerformanceConfig> {
        override fun createFromParcel(parcel: Parcel): PerformanceConfig = PerformanceConfig(
            memoryThreshold = if (parcel.readInt() == 0) null else parcel.readFloat(),
        )

        override fun newArray(size: Int): Array<PerformanceConfig?> = arrayOfNulls(size)
    }
}
