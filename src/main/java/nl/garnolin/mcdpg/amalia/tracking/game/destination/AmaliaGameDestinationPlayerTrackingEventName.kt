package nl.garnolin.mcdpg.amalia.tracking.game.destination

/**
 * Enumeration of game tracking event names for the native destination player.
 *
 * @property eventName string-value to be used for the event name.
 */
enum class AmaliaGameDestinationPlayerTrackingEventName(val eventName: String) {

    /**
     * eventName is the string actually sent; renaming an enum constant leaves the tracked event
     * unchanged, but editing eventName changes it.
     */
    GamePlay(eventName = "game_play"),

    /**
     * Indicates the player has started playing.
     */
    GameStarted(eventName = "game_started"),

    /**
     * Heartbeat indicating playback is still ongoing.
     */
    GameHeartbeat(eventName = "game_heartbeat"),

    /**
     * Indicates playback was stopped.
     */
    GameStop(eventName = "game_stop"),

    /**
     * Indicates the playback is completed.
     */
    GameEnded(eventName = "game_ended"),

    /**
     * Indicates the share action has been executed.
     */
    GameShare(eventName = "game_share"),

    /**
     * Indicates that an ad is starting.
     */
    GameAdStarted(eventName = "game_ad_started"),

    /**
     * Indicates that an ad has ended.
     */
    GameAdEnded(eventName = "game_ad_ended")
}
