/*
 * Keeps at most one exit callback per player key. Registering again for the same key replaces the
 * earlier callback, and notifying a key that has no callback does nothing.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey

internal class VideoFullscreenActivityManager {

    private val listeners = mutableMapOf<MCDPGVideoPlayerKey, () -> Unit>()

    fun setOnExitListener(playerKey: MCDPGVideoPlayerKey, listener: () -> Unit) {
        listeners[playerKey] = listener
    }

    fun removeOnExitListener(playerKey: MCDPGVideoPlayerKey) {
        listeners.remove(playerKey)
    }

    fun notifyFullscreenExit(playerKey: MCDPGVideoPlayerKey) {
        listeners[playerKey]?.invoke()
    }
}
