/*
 * Exception carried by verifier Failure results; it is open, so specific failures can subclass it.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

open class WebViewVerifierException(msg: String) : Exception(msg)
