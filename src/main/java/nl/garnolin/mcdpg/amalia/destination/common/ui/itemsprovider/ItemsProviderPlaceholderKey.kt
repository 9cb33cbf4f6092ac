/*
 * Wraps an item index in a Parcelable key for lazy layout slots whose item isn't loaded; equality
 * follows the index, and parceling writes and reads only that int.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import android.os.Parcel
import android.os.Parcelable

/**
 * Placeholder key for an item that isn't loaded yet.
 */
internal data class ItemsProviderPlaceholderKey(
    private val index: Int,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android's Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ItemsProviderPlaceholderKey> {
        override fun createFromParcel(parcel: Parcel): ItemsProviderPlaceholderKey {
            return ItemsProviderPlaceholderKey(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ItemsProviderPlaceholderKey?> {
            return arrayOfNulls(size)
        }
    }
}
