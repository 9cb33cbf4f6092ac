package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

/**
 * Any object that wants to register for [AmaliaMediaSessionCallbackDelegate] callbacks
 * should do so through this registry.
 */
class AmaliaMediaSessionCallbackDelegateRegistry {
    /**
     * Holds one delegate at a time; setting it replaces any earlier one.
     */
    var delegate: AmaliaMediaSessionCallbackDelegate? = null
}
