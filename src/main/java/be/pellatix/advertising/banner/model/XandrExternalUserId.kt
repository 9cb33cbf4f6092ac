/*
 * Carries a user-ID source with its ordered list of preferred IDs, encodable by
 * kotlinx.serialization and parcelable on Android; the creator rebuilds an instance by reading
 * fields in writeToParcel's order.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class XandrExternalUserId(
    val userIdSource: String,
    val preferredUserId: List<String>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userIdSource)
        dest.writeStringList(preferredUserId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XandrExternalUserId> = XandrExternalUserIdCreator()
    }

    class XandrExternalUserIdCreator : Parcelable.Creator<XandrExternalUserId> {
        override fun createFromParcel(parcel: Parcel): XandrExternalUserId {
            // Both fields are non-null, so a parcel holding a null string or list throws
            // NullPointerException at these !! reads.
            return XandrExternalUserId(
                userIdSource = parcel.readString()!!,
                preferredUserId = parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<XandrExternalUserId?> {
            return arrayOfNulls(size)
        }
    }
}
