/*
 * Parcelable model holding an optional icon resource and an optional tint colour as nullable Ints,
 * with equals and hashCode based on their values. writeToParcel and IconSuperMenuCreator share one
 * layout: for each field a 0/1 presence flag, then the Int only when the flag is 1, with iconRes
 * first and tintColor second.
 */
package com.dallania.module.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IconSuperMenu(
        val iconRes: Int?,
        val tintColor: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null field costs one Int (the 0 flag) and a set field costs two, so iconRes = 5 with a
        // null tintColor writes 1, 5, 0.
        if (iconRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconRes)
        }

        if (tintColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tintColor)
        }
    }

    override fun describeContents(): Int = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconSuperMenu) return false

        if (iconRes != other.iconRes) return false
        if (tintColor != other.tintColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconRes?.hashCode() ?: 0
        result = 31 * result + (tintColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IconSuperMenu(iconRes=$iconRes, tintColor=$tintColor)"
    }

    class IconSuperMenuCreator : Parcelable.Creator<IconSuperMenu> {
        override fun createFromParcel(parcel: Parcel): IconSuperMenu {
            // Reads must mirror writeToParcel's order exactly; reading tintColor first would
            // misplace every Int that follows.
            val iconRes = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val tintColor = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            return IconSuperMenu(iconRes, tintColor)
        }

        override fun newArray(size: Int): Array<IconSuperMenu?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconSuperMenu> = IconSuperMenuCreator()
    }

}
