package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * Legacy Game Tracking Event.
 *
 * @property name Name of the event
 * @property origin Origin of the event.
 * @property parameters Event specific parameters.
 */
public data class AmaliaLegacyGameTrackingEvent(
    val name: AmaliaLegacyGameTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>
) {
    /**
     * Parameter keys that every legacy game event carries. The factory fills these in, and the
     * playback mode key is added only for overlay origins.
     */
    internal object DefaultParameters {
        const val GAME_ID = "game_id"
        const val GAME_SESSION_ID = "game_session_id"
        const val GAME_SDK_VERSION = "game_sdk_version"
        const val GAME_PLAYBACK_MODE = "game_playback_mode"
    }

    /**
     * Fixed parameter values that belong to the keys in DefaultParameters.
     */
    internal object Values {
        const val GAME_PLAYBACK_MODE_NATIVE_OVERLAY = "native-overlay"
    }
}
