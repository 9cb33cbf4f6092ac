/*
 * Shared failure value returned when game push subscriptions are switched off.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

public object AmaliaGamePushDisabledException :
	IllegalStateException("Push notification subscription is disabled for games")
