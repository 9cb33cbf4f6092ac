/*
 * Holds one sub-item of a composite block: an optional title and URI plus optional icon data. Its
 * Moshi adapter fills it from JSON, and it is passed between Android components as a Parcelable.
 * writeToParcel and the creator must keep the same field order, with a presence flag written
 * before each nested object.
 */
package com.dallania.module.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompositeBlockSubItems(
    @Json(name = "title") val _title: String?,
    @Json(name = "uri") val _uri: String?,
    val icons: Icons? = null,
    val iconSuperMenu: IconSuperMenu? = null,

) : Parcelable {

    /**
     * Reads an absent or JSON-null title as an empty string so callers need no null check; the
     * stored value itself stays null.
     */
    val titleOrEmpty: String get() = this._title ?: ""

    val uriOrEmpty: String get() = this._uri ?: ""

    class CompositeBlockSubItemsCreator : Parcelable.Creator<CompositeBlockSubItems> {
        override fun createFromParcel(parcel: Parcel): CompositeBlockSubItems {
            // Reads the fields in exactly the order writeToParcel wrote them; a flag of 0 means
            // the nested object was null and nothing else was written for it.
            return CompositeBlockSubItems(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Icons.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else IconSuperMenu.CREATOR.createFromParcel(parcel),

            )
        }

        override fun newArray(size: Int): Array<CompositeBlockSubItems?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompositeBlockSubItems> = CompositeBlockSubItemsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_title)
        dest.writeString(_uri)
        // The int written first lets the creator tell a null object from a present one before it
        // tries to read any nested fields.
        if (icons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icons.writeToParcel(dest, flags)
        }
        if (iconSuperMenu == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            iconSuperMenu.writeToParcel(dest, flags)
        }

    }
}
