/*
 * Holds a rule set in which each inner list of conditions is paired with conditional configs; it
 * can be serialized with kotlinx.serialization and passed between Android components as a
 * Parcelable. Equality and hashing compare both lists by value. writeToParcel lays out counts
 * followed by elements, and CREATOR reads them back in the same order, so the two must change
 * together.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public class ClientSideConfigs(
    public val conditions: List<List<Condition>>,
    public val config: List<ConditionalConfig>,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientSideConfigs) return false

        if (conditions != other.conditions) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two list hashes with the usual 31 multiplier, so equal instances, as
        // defined by equals, hash alike.
        var result = conditions.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClientSideConfigs(conditions=$conditions, config=$config)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The layout is the outer count, then for each inner list its size and its elements, then
        // the config count and its elements; for example, [[a, b]] with configs [c] writes 1, 2,
        // a, b, 1, c.
        dest.writeInt(conditions.size)
        conditions.forEach {
            dest.writeInt(it.size)
            it.forEach {
                // writeParcelable records each element's class with it, which is why reading needs
                // a class loader.
                dest.writeParcelable(it, flags)
            }
        }
        dest.writeInt(config.size)
        config.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ClientSideConfigs> = object : Parcelable.Creator<ClientSideConfigs> {
            // Elements are read as nullable and handed over unchecked, as they were written non-null
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ClientSideConfigs {
                val conditionsSize = parcel.readInt()
                // Capacity is preset from the stored count; a count of zero yields an empty list.
                val conditions = ArrayList<List<Condition?>>(conditionsSize)
                for (i in 0 until conditionsSize) {
                    val size = parcel.readInt()
                    val list = ArrayList<Condition?>(size)
                    for (j in 0 until size) {
                        // This class's loader resolves the element classes that writeParcelable
                        // recorded.
                        list.add(parcel.readParcelable(ClientSideConfigs::class.java.classLoader))
                    }
                    conditions.add(list)
                }
                val configSize = parcel.readInt()
                val config = ArrayList<ConditionalConfig?>(configSize)
                for (i in 0 until configSize) {
                    config.add(parcel.readParcelable(ClientSideConfigs::class.java.classLoader))
                }

                return ClientSideConfigs(conditions as List<List<Condition>>, config as List<ConditionalConfig>)
            }

            override fun newArray(size: Int): Array<ClientSideConfigs?> = arrayOfNulls(size)
        }
    }
}
