/*
 * Holds an optional pair of version strings, from and to, that kotlinx.serialization can encode
 * and Android can pass in a Parcel, with the creator reading fields in the same order
 * writeToParcel writes them.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Versions(
    val from: String? = null,
    val to: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeString(to)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Versions> = VersionsCreator()
    }

    class VersionsCreator : Parcelable.Creator<Versions> {
        override fun createFromParcel(parcel: Parcel): Versions {
            return Versions(
                from = parcel.readString(),
                to = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Versions?> {
            return arrayOfNulls(size)
        }
    }
}
