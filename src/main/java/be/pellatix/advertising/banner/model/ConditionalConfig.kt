/*
 * Models one change at a JSON path. A change is one of four kinds: new value, deletion, array
 * change or edit. kotlinx.serialization tells the kinds apart by a "kind" field that holds N, D, A
 * or E. Each kind is also Parcelable so it can pass through an Android Parcel. Three kinds write
 * only a marker int, while the array change writes its nested item and an optional index. Each
 * CREATOR must read exactly what the matching writeToParcel wrote, in the same order.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * JsonClassDiscriminator is experimental, so it needs the opt-in. With it,
 * {"kind":"E","path":["a",0],"rhs":2} decodes to an Edit.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("kind")
sealed class ConditionalConfig : Parcelable {
    /**
     * Each step is a JsonPrimitive, so string and numeric steps can be mixed in one list.
     */
    abstract val path: List<JsonPrimitive>

    @Serializable
    @SerialName("N")
    data class New(
        override val path: List<JsonPrimitive> = emptyList(),
        val rhs: JsonElement? = null,
    ) : ConditionalConfig() {
        companion object {
            // No fields are parceled; a restored instance holds the defaults.
            @JvmField
            val CREATOR: Parcelable.Creator<New> = object : Parcelable.Creator<New> {
                override fun createFromParcel(parcel: Parcel): New {
                    // The value is ignored, but reading it moves the parcel past the marker that
                    // writeToParcel wrote.
                    parcel.readInt()
                    return New()
                }

                override fun newArray(size: Int): Array<New?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the single int that createFromParcel consumes. Both sides must change
            // together.
            dest.writeInt(1)
        }
    }

    @Serializable
    @SerialName("D")
    data class Deletion(
        override val path: List<JsonPrimitive> = emptyList(),
        val lhs: JsonElement? = null,
    ) : ConditionalConfig(), Parcelable {
        companion object {
            // No fields are parceled; a restored instance holds the defaults.
            @JvmField
            val CREATOR: Parcelable.Creator<Deletion> = object : Parcelable.Creator<Deletion> {
                override fun createFromParcel(parcel: Parcel): Deletion {
                    // Consumes the marker int so the parcel position stays aligned with what was
                    // written.
                    parcel.readInt()
                    return Deletion()
                }

                override fun newArray(size: Int): Array<Deletion?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    @Serializable
    @SerialName("A")
    class ArrayChange(
        override val path: List<JsonPrimitive> = emptyList(),
        val item: ConditionalConfig?,
        val index: Float?
    ) : ConditionalConfig() {
        override fun describeContents(): Int = 0

        // Only item and index are parceled; path falls back to its default.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable records the item's class before its contents, so the nested kind's
            // own CREATOR restores it. A null item is also accepted.
            dest.writeParcelable(item, flags)
            // A flag int comes before the float. An index of 2.0 writes 1 then 2.0, and a null
            // index writes only 0.
            if (index == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(index)
            }
        }

        override fun equals(other: Any?): Boolean = other === this || when (other) {
            !is ArrayChange -> false
            else -> path == other.path && item == other.item && index == other.index
        }

        /**
         * Mixes the same three fields that equals compares, with null counting as 0. Equal
         * instances therefore always hash alike.
         */
        override fun hashCode(): Int =
            ((path.hashCode() * 31 + (item?.hashCode() ?: 0)) * 31) + (index?.hashCode() ?: 0)

        override fun toString(): String = "ArrayChange(path=$path, item=$item, index=$index)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ArrayChange> = object : Parcelable.Creator<ArrayChange> {
                // Reads in write order: the item, then the flag, then the float only when the flag
                // is nonzero. ArrayChange's class loader is used to find the nested item's class.
                override fun createFromParcel(p: Parcel): ArrayChange = ArrayChange(
                    item = p.readParcelable(ArrayChange::class.java.classLoader),
                    index = if (p.readInt() == 0) null else p.readFloat(),
                )

                override fun newArray(size: Int): Array<ArrayChange?> = arrayOfNulls(size)
            }
        }
    }

    @Serializable
    @SerialName("E")
    data class Edit(
        override val path: List<JsonPrimitive> = emptyList(),
        val lhs: JsonElement? = null,
        val rhs: JsonElement? = null,
    ) : ConditionalConfig() {
        companion object {
            // No fields are parceled; a restored instance holds the defaults.
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
                override fun createFromParcel(parcel: Parcel): Edit {
                    // The marker is read only to advance the parcel. The returned Edit has null
                    // lhs and rhs.
                    parcel.readInt()
                    return Edit()
                }

                override fun newArray(size: Int): Array<Edit?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
