/*
 * State reported for a game's push subscription; Disabled means subscriptions are switched off.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

public enum class AmaliaGamePushState {
	Subscribed,
	Unsubscribed,
	Disabled
}
