/*
 * Extension functions that prepare a game WebView and link it to the page's JavaScript. One
 * enables the settings the game needs. One exposes a Koin-resolved JsPgsdkEventsListener, built
 * with the given callback, to page scripts. One posts an outgoing event by running script from
 * GameJavascriptProvider.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebSettings
import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import org.koin.core.parameter.parametersOf

internal fun WebView.setupGameEventListener(onEventListener: (ReceivableGameEvent) -> Unit) {
    // Page scripts reach the listener through the global PgsdkEventBridge. The interface becomes
    // visible after the next page load.
    addJavascriptInterface(
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<JsPgsdkEventsListener> {
            parametersOf(onEventListener)
        },
        "PgsdkEventBridge"
    )
}

internal fun WebView.setupGameRequiredConfig() {
    keepScreenOn = true
    settings.apply {
        domStorageEnabled = true
        javaScriptEnabled = true
        // Always loads from the network, ignoring any cached copy.
        cacheMode = WebSettings.LOAD_NO_CACHE
    }
}

internal fun WebView.transmitGameEvent(event: TransmittableGameEvent) {
    // The null callback discards the script's result.
    evaluateJavascript(
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<GameJavascriptProvider>().getPostMessageJs(event),
        null
    )
}
