/*
 * Parcelable input for starting a game overlay: the overlay id, an optional user id and deeplink
 * parameters. The wire order is id, user id, map size, then each key and value, and the Creator
 * reads them back in that same order.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.config

import android.os.Parcel
import android.os.Parcelable
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId

public data class InitGameOverlayConfig(
    val id: MCDPGGameOverlayId,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is written as a nested parcelable, so reading it requires a class loader that can
        // resolve its class.
        dest.writeParcelable(id, flags)
        dest.writeString(gigyaUserId)
        dest.writeInt(deeplinkParams.count())
        deeplinkParams.iterator().forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<InitGameOverlayConfig> = Creator()
    }

    public class Creator : Parcelable.Creator<InitGameOverlayConfig> {
        override fun createFromParcel(parcel: Parcel): InitGameOverlayConfig {
            return InitGameOverlayConfig(
                id = parcel.readParcelable<MCDPGGameOverlayId>(InitGameOverlayConfig::class.java.classLoader)!!,
                gigyaUserId = parcel.readString(),
                deeplinkParams = mutableMapOf<String, String>().let {
                    it.putAll(
                        List(parcel.readInt()) { parcel.readString()!! to parcel.readString()!! }
                    )
                    it
                }
            )
        }

        override fun newArray(size: Int): Array<InitGameOverlayConfig?> {
            return arrayOfNulls(size)
        }
    }
}
