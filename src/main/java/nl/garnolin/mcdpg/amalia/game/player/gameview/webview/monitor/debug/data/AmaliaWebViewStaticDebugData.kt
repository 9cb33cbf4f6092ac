package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

/**
 * (Static) data relating to a [WebView]
 *
 * @property originalUrl The original url of the [WebView]
 * @property currentUrl The current url of the [WebView]
 */
data class AmaliaWebViewStaticDebugData(
    val originalUrl: String,
    val currentUrl: String
)
