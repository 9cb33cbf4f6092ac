/*
 * Enumerates the legacy game tracking events; each constant holds its snake_case name in
 * eventName, for example GameAdStarted as game_ad_started.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

/**
 * Legacy game tracking event name.
 *
 * @property eventName eventName
 */
public enum class AmaliaLegacyGameTrackingEventName(public val eventName: String) {
    GamePlay("game_play"),
    GameStarted("game_started"),
    GameHeartbeat("game_heartbeat"),
    GameStop("game_stop"),
    GameEnded("game_ended"),
    GameShare("game_share"),
    GameAdStarted("game_ad_started"),
    GameAdEnded("game_ad_ended")
}
