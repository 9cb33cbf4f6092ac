package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

/**
 * Receives the player's tracking events (heartbeat, start, end, share ...) from the game container.
 */
internal typealias TrackEventAction = (event: AmaliaGamePlayerTrackingEvent) -> Unit

/**
 * Receives the game's own events (progress, result, errors) from the game container.
 */
internal typealias OnGameEvent = (event: AmaliaGameEvent) -> Unit
