package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * Container for a tracking event of the game destination player.
 *
 * @property name name of the tracking event.
 * @property origin origin of the tracking event.
 * @property parameters collection of parameters to accompany the event.
 */
internal data class AmaliaGameDestinationPlayerTrackingEvent(
    val name: AmaliaGameDestinationPlayerTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>
) {

    /**
     * Container for parameter (key) constants.
     */
    object DefaultParameters {

        /**
         * Keys below are written by the event factory; GAME_PLAYBACK_MODE is present only for one
         * origin.
         */
        const val GAME_ID = "game_id"

        /**
         * Set only when the origin is GamesDestinationPlayer, with the value from Values.
         */
        const val GAME_PLAYBACK_MODE = "game_playback_mode"

        const val GAME_PUBLICATION_ID = "game_publication_id"

        const val GAME_SDK_VERSION = "game_sdk_version"

        const val GAME_SESSION_ID = "game_session_id"

        const val GAME_VARIANT_ID = "game_variant_id"
    }

    /**
     * Container for parameter value constants.
     */
    object Values {

        /**
         * Indicates that the native destination player is being used.
         */
        const val GAME_PLAYBACK_MODE_NATIVE_DESTINATION_PLAYER = "native-destination-player"
    }
}
