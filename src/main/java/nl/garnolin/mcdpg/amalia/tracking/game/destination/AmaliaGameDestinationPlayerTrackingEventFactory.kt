/*
 * Builds game destination player events from the caller's game identifiers, which it turns into a
 * fixed set of parameters. It adds a playback-mode parameter for one origin only.
 * AmaliaGameDestinationPlayerTrackingDispatcher converts and sends the events built here.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * Factory to create [AmaliaGameDestinationPlayerTrackingEvent].
 */
internal class AmaliaGameDestinationPlayerTrackingEventFactory {

    /**
     * Create an [AmaliaGameDestinationPlayerTrackingEvent] for the given [name] and [origin] and
     * further based on the given parameters.
     *
     * Additional parameters may be added, depending on the source.
     */
    fun create(
        name: AmaliaGameDestinationPlayerTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gamePublicationId: String,
        gameVariantId: String,
        gameId: String,
        gameSessionId: String
    ): AmaliaGameDestinationPlayerTrackingEvent {
        // A linked map keeps its keys in insertion order: publication, variant, game, SDK version,
        // session. The SDK version is a literal, not a caller value.
        val parameters = linkedMapOf(
            AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_PUBLICATION_ID to gamePublicationId,
            AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_VARIANT_ID to gameVariantId,
            AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_ID to gameId,
            AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_SDK_VERSION to "2025.12.0",
            AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_SESSION_ID to gameSessionId
        ).apply {
            // Only the GamesDestinationPlayer origin gets a playback mode, so any other origin
            // yields five parameters and this origin yields six.
            if (origin == AmaliaTrackingEventOrigin.GamesDestinationPlayer) {
                this[AmaliaGameDestinationPlayerTrackingEvent.DefaultParameters.GAME_PLAYBACK_MODE] =
                    AmaliaGameDestinationPlayerTrackingEvent.Values.GAME_PLAYBACK_MODE_NATIVE_DESTINATION_PLAYER
            }
        }

        // The mutable linked map is exposed as the event's read-only parameters.
        return AmaliaGameDestinationPlayerTrackingEvent(
            name = name,
            origin = origin,
            parameters = parameters
        )
    }
}
