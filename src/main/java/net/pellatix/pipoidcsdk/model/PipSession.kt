/*
 * Holds a session id and email that can travel through Java serialization or through an Android
 * Parcel.
 */
package net.pellatix.pipoidcsdk.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class PipSession(val sessionId: String, val email: String) : Serializable, Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order must match the read order in createFromParcel, or the two strings swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(email)
    }

    class Creator : Parcelable.Creator<PipSession> {
        override fun createFromParcel(parcel: Parcel): PipSession =
            PipSession(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<PipSession?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PipSession> = Creator()
    }
}
