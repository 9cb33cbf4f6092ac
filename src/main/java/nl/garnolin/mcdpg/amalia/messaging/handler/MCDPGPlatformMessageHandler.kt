package nl.garnolin.mcdpg.amalia.messaging.handler

import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

/**
 * Implemented by the host app to react to every platform message.
 */
public interface MCDPGPlatformMessageHandler {
    /**
     * Function called when a platform message is received.
     */
    public fun onMessage(message: MCDPGPlatformMessage)
}
