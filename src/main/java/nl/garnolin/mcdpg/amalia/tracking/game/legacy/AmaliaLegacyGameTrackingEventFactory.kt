package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * Factory for [AmaliaLegacyGameTrackingEvent].
 *
 * @constructor Create an instance
 */
public class AmaliaLegacyGameTrackingEventFactory {
    /**
     * Create a AmaliaLegacyGameTrackingEvent.
     *
     * @param name name of the event
     * @param origin origin of the event
     * @param gameId Id of the game
     * @param gameSessionId id of the session
     * @return the event.
     */
    public fun create(
        name: AmaliaLegacyGameTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gameId: String,
        gameSessionId: String
    ): AmaliaLegacyGameTrackingEvent {
        // Keys are unique, so putting the same key again replaces the earlier value instead of
        // adding a second entry.
        val parameters = mutableMapOf<String, String>()

        fun putParameter(key: String, value: String) {
            parameters[key] = value
        }

        putParameter(AmaliaLegacyGameTrackingEvent.DefaultParameters.GAME_ID, gameId)
        // The SDK version is a literal string here. It has to be changed by hand whenever the
        // reported version should change.
        putParameter(AmaliaLegacyGameTrackingEvent.DefaultParameters.GAME_SDK_VERSION, "2025.12.0")
        putParameter(AmaliaLegacyGameTrackingEvent.DefaultParameters.GAME_SESSION_ID, gameSessionId)

        // Playback mode is set only when the origin is GameOverlay. Events from any other origin
        // have no game_playback_mode key at all.
        if (origin == AmaliaTrackingEventOrigin.GameOverlay) {
            putParameter(
                AmaliaLegacyGameTrackingEvent.DefaultParameters.GAME_PLAYBACK_MODE,
                AmaliaLegacyGameTrackingEvent.Values.GAME_PLAYBACK_MODE_NATIVE_OVERLAY
            )
        }

        // The mutable map is handed over as a plain Map, and nothing here keeps a reference to it
        // after the event is built.
        return AmaliaLegacyGameTrackingEvent(
            name = name,
            origin = origin,
            parameters = parameters
        )
    }
}
