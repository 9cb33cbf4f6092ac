/*
 * Marker interface shared by the verifier result types; it declares no members.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

interface WebViewVerifierResult
