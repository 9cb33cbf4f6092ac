/*
 * Converts each of the three Amalia tracking event kinds into the common MCDPGTrackingEvent that
 * the tracking dispatcher accepts. Each conversion uses the enum's eventName string as the name
 * and sets a fixed type.
 */
package nl.garnolin.mcdpg.amalia.tracking.ext

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent

/**
 * Interaction events pass their parameters map on as given and are typed as a video interaction.
 */
internal fun AmaliaInteractionTrackingEvent.toMCDPGTrackingEvent() =
    MCDPGTrackingEvent(
        name = name.eventName,
        parameters = parameters,
        type = MCDPGTrackingEvent.Type.Video.Interaction
    )

/**
 * Copies the parameters into a new HashMap, so the resulting event does not hold the source map.
 */
internal fun AmaliaGameDestinationPlayerTrackingEvent.toMCDPGTrackingEvent() =
    MCDPGTrackingEvent(
        name = name.eventName,
        parameters = HashMap(parameters),
        type = MCDPGTrackingEvent.Type.Game.Destination
    )

/**
 * Legacy game events are copied the same way and typed Game.Legacy.
 */
internal fun AmaliaLegacyGameTrackingEvent.toMCDPGTrackingEvent() =
    MCDPGTrackingEvent(
        name = name.eventName,
        parameters = HashMap(parameters),
        type = MCDPGTrackingEvent.Type.Game.Legacy
    )
