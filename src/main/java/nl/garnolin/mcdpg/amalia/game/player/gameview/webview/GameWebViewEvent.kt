/*
 * A sealed set of events, so a when over it can be exhaustive. Progress and result events carry
 * value and unit as strings, and rank may be null.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

internal sealed interface GameWebViewEvent {
    object GameLoaded : GameWebViewEvent

    object InGameStarted : GameWebViewEvent

    data class InGameProgress(val value: String, val unit: String, val rank: String?) : GameWebViewEvent

    object InGameCompleted : GameWebViewEvent

    data class InGameResult(val value: String, val unit: String, val rank: String?) : GameWebViewEvent

    data class AdBreak(val type: String) : GameWebViewEvent

    data class Share(val text: String, val config: Map<String, String>) : GameWebViewEvent

    data class OpenLink(val url: String) : GameWebViewEvent
}
