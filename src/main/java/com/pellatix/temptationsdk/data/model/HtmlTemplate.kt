/*
 * A template whose content is an HTML string, readable from JSON and passable between Android
 * components as a Parcelable.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtmlTemplate(
    override val id: String,
    override val position: Position,
    override val scrollable: Boolean,
    val html: String
) : Template(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in createFromParcel; scrollable is stored as the
     * int 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(position, flags)
        parcel.writeInt(if (scrollable) 1 else 0)
        parcel.writeString(html)
    }

    companion object CREATOR : Parcelable.Creator<HtmlTemplate> {
        /**
         * Uses this class's loader so the concrete Position class can be found; the !! checks hold
         * because writeToParcel never writes null.
         */
        override fun createFromParcel(parcel: Parcel) = HtmlTemplate(
            parcel.readString()!!,
            parcel.readParcelable(HtmlTemplate::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<HtmlTemplate>(size)
    }

}
