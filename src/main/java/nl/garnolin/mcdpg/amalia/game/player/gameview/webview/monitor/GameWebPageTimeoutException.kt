/*
 * Signals that the webview did not load its webpage within the given number of milliseconds.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

public class GameWebPageTimeoutException(timeout: Long) : IllegalStateException(
    "Timeout after $timeout milliseconds between webview creation until loading webpage"
)
