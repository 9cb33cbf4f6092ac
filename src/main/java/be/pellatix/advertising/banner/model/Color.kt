/*
 * Holds an optional light and dark color string. It supports kotlinx serialization and Android
 * parcelling, with value-based equality and hashing.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public class Color(
    public val light: String? = null,
    public val dark: String? = null,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Color) return false

        if (light != other.light) return false
        if (dark != other.dark) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two instances with both fields null are equal and hash
        // alike.
        var result = light?.hashCode() ?: 0
        result = 31 * result + (dark?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Color(light=$light, dark=$dark)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so a missing field comes back as null after parcelling.
        dest.writeString(light)
        dest.writeString(dark)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Color> = object : Parcelable.Creator<Color> {
            // Kotlin evaluates arguments left to right, so light is read before dark, matching the
            // write order.
            override fun createFromParcel(parcel: Parcel): Color =
                Color(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
        }
    }
}
