/*
 * A template holding an id, position, scroll flag and a JSON string. It is annotated for Moshi and
 * can also be sent through an Android Parcel, where the field order written must equal the order
 * read.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NativeTemplate(
    override val id: String,
    override val position: Position,
    override val scrollable: Boolean,
    val json: String
): Template(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order id, position, scrollable, json must stay identical to the read order in
        // createFromParcel, or fields shift.
        parcel.writeString(id)
        parcel.writeParcelable(position, flags)
        // The Boolean travels as an int: 1 or 0 written, and any nonzero value reads back as true.
        parcel.writeInt(if (scrollable) 1 else 0)
        parcel.writeString(json)
    }

    companion object CREATOR: Parcelable.Creator<NativeTemplate> {
        /**
         * The !! assertions throw if the parcel yields a null string or position.
         */
        override fun createFromParcel(parcel: Parcel): NativeTemplate =
            NativeTemplate(
                id = parcel.readString()!!,
                position = parcel.readParcelable(NativeTemplate::class.java.classLoader)!!,
                scrollable = parcel.readInt() != 0,
                json = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<NativeTemplate?> {
            return arrayOfNulls(size)
        }

    }
}
