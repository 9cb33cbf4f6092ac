/*
 * Carries the publication id and start parameters used to launch the games player, with
 * hand-written Parcelable code so it can be saved and restored. writeToParcel writes the id, the
 * map size and then each key and value in iteration order. The Creator reads them back in that
 * same sequence, so the two methods must change together.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class GamePlayerHostData(val publicationId: String, val startParams: Map<String, String>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.publicationId)
        dest.writeInt(this.startParams.size)
        this.startParams.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    class Creator : Parcelable.Creator<GamePlayerHostData> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): GamePlayerHostData {

            // The !! throws if a null id was read back.
            val publicationId: String = source.readString()!!
            val startParamsSize: Int = source.readInt()
            // A LinkedHashMap keeps the entries in the order they were written.
            val startParams: MutableMap<String?, String?> = LinkedHashMap(startParamsSize)
            repeat(startParamsSize) {
                startParams[source.readString()] = source.readString()
            }
            return GamePlayerHostData(publicationId, startParams as Map<String, String>)
        }

        override fun newArray(size: Int): Array<GamePlayerHostData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GamePlayerHostData> = Creator()
    }
}
