/*
 * Holds attribution values for a login request and turns them into query parameters for the
 * session manager. Parcelable is implemented by hand so these values can pass between Android
 * components.
 */
package com.drasalor.auth.authentication

import android.os.Parcel
import android.os.Parcelable

data class LoginDrivers(
    private val source: String,
    private val medium: String,
    private val content: String? = null,
    private val campaign: String? = null,
    private val term: String? = null,
) : Parcelable {

    fun toQueryMap(): HashMap<String, String> {
        // Source "app", medium "push" and term "x" give {dpg_source=app, dpg_medium=push,
        // dpg_term=x}; a null optional value adds no key.
        val map = hashMapOf(
            "dpg_source" to source,
            "dpg_medium" to medium,
        )

        content?.let { map["dpg_content"] = it }
        campaign?.let { map["dpg_campaign"] = it }
        term?.let { map["dpg_term"] = it }

        return map
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel, or the values land in the
        // wrong fields.
        dest.writeString(source)
        dest.writeString(medium)
        dest.writeString(content)
        dest.writeString(campaign)
        dest.writeString(term)
    }

    class LoginDriversCreator : Parcelable.Creator<LoginDrivers> {
        override fun createFromParcel(parcel: Parcel): LoginDrivers {
            return LoginDrivers(
                source = parcel.readString()!!,
                medium = parcel.readString()!!,
                content = parcel.readString(),
                campaign = parcel.readString(),
                term = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<LoginDrivers?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * rebuilding the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoginDrivers> = LoginDriversCreator()
    }
}
