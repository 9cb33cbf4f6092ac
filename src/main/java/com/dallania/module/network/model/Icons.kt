/*
 * Parcelable model with nullable light and dark strings, compared and hashed by value.
 * writeToParcel writes light then dark, and IconsCreator reads them back in that same order, so
 * the two must change together.
 */
package com.dallania.module.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Icons(
    val light: String?,
    val dark: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Icons) return false

        if (light != other.light) return false
        if (dark != other.dark) return false

        return true
    }

    override fun hashCode(): Int {
        var result = light?.hashCode() ?: 0
        result = 31 * result + (dark?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Icons(light=$light, dark=$dark)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so null fields survive the round
        // trip without a separate flag, unlike the Int fields of IconSuperMenu.
        dest.writeString(light)
        dest.writeString(dark)
    }

    class IconsCreator : Parcelable.Creator<Icons> {
        override fun createFromParcel(parcel: Parcel): Icons {
            return Icons(
                light = parcel.readString(),
                dark = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Icons?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icons> = IconsCreator()
    }

}
