package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/** Configuration object for launching an Amalia game player. */
@Parcelize
data class GamePlayerConfig(
    val sessionId: String = "amalia-android-${UUID.randomUUID()}",
    val publicationId: String,
    val startParams: Map<String, String>,
    val orientation: Orientation,
) : Parcelable {

    /** Valid options of orientation in which to launch the game. */
    enum class Orientation {
        /**
         * Only these two values exist; there is no option to follow the device.
         */
        Portrait, Landscape
    }
}
