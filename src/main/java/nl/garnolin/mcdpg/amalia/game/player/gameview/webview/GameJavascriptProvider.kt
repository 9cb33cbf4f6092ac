package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

/**
 * Provider to return javascript functions
 * which will be triggered by the webview.
 *
 * @param transmittableGameEventMapper [TransmittableGameEventMapper] instance.
 */
internal class GameJavascriptProvider(private val transmittableGameEventMapper: TransmittableGameEventMapper) {

    /**
     * The js which will be injected and evaluated at the time the webview
     * page has started loading.
     */
    val subscribePostMessage: String = jsSubscribePostMessage

    /**
     * The js which will be injected and evaluated when an event needs to be passed to
     * the game inside the webview.
     *
     * @param event The event to be passed to the webview.
     *
     * @return the full js string
     */
    fun getPostMessageJs(event: TransmittableGameEvent) = """
            window.postMessage(${transmittableGameEventMapper.toJsPayload(event)})  
        """.trimIndent()

    /**
     * The injected script stands in for window.ReactNativeWebView, so the game's posted messages
     * reach the native bridge as strings; String(data) turns objects into text before crossing.
     */
    companion object {
        // This name must match the name under which the native bridge object is registered on the
        // WebView, or the injected script calls an undefined object.
        const val INTERFACE_NAME = "PgsdkEventBridge"

        /**
         * JS function which defines window.ReactNativeWebView.
         *
         * Is being evaluated when the webview page has started loading.
         */
        private val jsSubscribePostMessage = """
            window.ReactNativeWebView = {
              postMessage: function(data) {
                ${INTERFACE_NAME}.onPgsdkEvent(String(data));
              }
            };
        """.trimIndent()
    }
}
