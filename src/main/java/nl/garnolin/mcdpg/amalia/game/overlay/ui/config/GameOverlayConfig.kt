/*
 * Parcelable settings for one overlay session: session id, game id, optional user id, deeplink
 * parameters and orientation. writeToParcel and Creator.createFromParcel must use the same field
 * order. The map is stored as a count followed by key and value strings, and the boolean is stored
 * as an int.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.config

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * When no id is given, each new config gets a random UUID behind a fixed prefix. The Creator
 * passes the parcelled id back explicitly, so a round trip keeps it.
 */
data class GameOverlayConfig(
    val sessionId: String = "amalia-android-" + UUID.randomUUID(),
    val gameId: String,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>,
    val isLandscape: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameOverlayConfig> = Creator()
    }

    class Creator : Parcelable.Creator<GameOverlayConfig> {
        override fun createFromParcel(source: Parcel): GameOverlayConfig {
            return GameOverlayConfig(
                sessionId = source.readString()!!,
                gameId = source.readString()!!,
                gigyaUserId = source.readString(),
                deeplinkParams = mutableMapOf<String, String>().let {
                    it.putAll(
                        List(source.readInt()) { source.readString()!! to source.readString()!! }
                    )
                    it
                },
                isLandscape = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GameOverlayConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(gameId)
        dest.writeString(gigyaUserId)
        dest.writeInt(deeplinkParams.count())
        for ((key, value) in deeplinkParams) {
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(if (isLandscape) 1 else 0)
    }
}
