/*
 * Holds an optional placement id and a list of Size values. It is serializable and Parcelable,
 * with value-based equality. Unlike writeParcelable, parcelling writes each Size inline through
 * Size's own writeToParcel. No class information is stored, so the reader rebuilds elements
 * directly with Size.CREATOR, and both methods must keep the same order.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public class CriteoHeaderBiddingConfig(
    public val placementIdAndroid: String? = null,
    public val sizes: List<Size> = emptyList(),
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CriteoHeaderBiddingConfig) return false

        if (placementIdAndroid != other.placementIdAndroid) return false
        if (sizes != other.sizes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = placementIdAndroid?.hashCode() ?: 0
        result = 31 * result + sizes.hashCode()
        return result
    }

    override fun toString(): String {
        return "CriteoHeaderBiddingConfig(placementIdAndroid=$placementIdAndroid, sizes=$sizes)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(placementIdAndroid)
        dest.writeInt(sizes.size)
        // The count goes first so the reader knows how many inline Size records follow; two sizes
        // write 2 followed by two Size records.
        sizes.forEach { size ->
            size.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CriteoHeaderBiddingConfig> =
            object : Parcelable.Creator<CriteoHeaderBiddingConfig> {
                override fun createFromParcel(parcel: Parcel): CriteoHeaderBiddingConfig {
                    // The placement id is read first, matching the write order, and it may be
                    // null.
                    val placementId = parcel.readString()
                    // List(n) runs the lambda n times in index order, each call consuming one Size
                    // record from the parcel; a count of 0 gives an empty list.
                    val sizes = List(parcel.readInt()) { _ ->
                        Size.CREATOR.createFromParcel(parcel)
                    }
                    return CriteoHeaderBiddingConfig(placementId, sizes)
                }

                override fun newArray(size: Int): Array<CriteoHeaderBiddingConfig?> = arrayOfNulls(size)
            }
    }

}
