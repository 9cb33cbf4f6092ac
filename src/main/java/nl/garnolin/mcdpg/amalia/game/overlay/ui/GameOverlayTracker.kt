/*
 * Turns overlay and game player events into legacy game tracking events and dispatches them. Every
 * public method funnels through track, so each event carries the GameOverlay origin plus the game
 * id and session id from the config given at construction.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventName

internal class GameOverlayTracker(
	private val config: GameOverlayConfig,
	private val eventFactory: AmaliaLegacyGameTrackingEventFactory,
	private val dispatcher: AmaliaLegacyGameTrackingDispatcher,
) {

	/**
	 * Builds one event with the factory and hands it straight to the dispatcher, so each call
	 * results in exactly one dispatch.
	 */
	private fun track(eventName: AmaliaLegacyGameTrackingEventName) {
		dispatcher.dispatch(
			eventFactory.create(
				name = eventName,
				origin = AmaliaTrackingEventOrigin.GameOverlay,
				gameId = config.gameId,
				gameSessionId = config.sessionId,
			),
		)
	}

	fun trackOnClose() {
		// Closing the overlay is reported as GameStop, not as GameEnded.
		track(AmaliaLegacyGameTrackingEventName.GameStop)
	}

	fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) {
		// This when has no else branch, so it must cover every player event value; adding a new
		// value stops compilation until it is mapped here. For example, GameHeartbeat maps to
		// GameHeartbeat.
		val name = when (event) {
			AmaliaGamePlayerTrackingEvent.GamePlayInitiated -> AmaliaLegacyGameTrackingEventName.GamePlay
			AmaliaGamePlayerTrackingEvent.GameStarted -> AmaliaLegacyGameTrackingEventName.GameStarted
			AmaliaGamePlayerTrackingEvent.GameHeartbeat -> AmaliaLegacyGameTrackingEventName.GameHeartbeat
			AmaliaGamePlayerTrackingEvent.GameEnded -> AmaliaLegacyGameTrackingEventName.GameEnded
			AmaliaGamePlayerTrackingEvent.GameShare -> AmaliaLegacyGameTrackingEventName.GameShare
			AmaliaGamePlayerTrackingEvent.GameAdStarted -> AmaliaLegacyGameTrackingEventName.GameAdStarted
			AmaliaGamePlayerTrackingEvent.GameAdEnded -> AmaliaLegacyGameTrackingEventName.GameAdEnded
		}
		track(name)
	}

	fun trackOnShare() {
		// Sends the same name as the GameShare player event, so the dispatched event does not show
		// which path produced it.
		track(AmaliaLegacyGameTrackingEventName.GameShare)
	}

}
