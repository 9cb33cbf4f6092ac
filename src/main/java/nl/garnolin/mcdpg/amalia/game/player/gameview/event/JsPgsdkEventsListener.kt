package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent

/**
 * Consumes all incoming events dispatched from JS PGSDK leveraging the JS bridge in-place through
 * the `JavascriptInterface` annotation.
 */
internal class JsPgsdkEventsListener(
    private val onReceiveGameEvent: (ReceivableGameEvent) -> Unit,
    internal val receivableGameEventMapper: ReceivableGameEventMapper,
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * A scope bound to the main dispatcher lets each bridge call hop off the webview thread before
     * the listener runs.
     */
    private val main = CoroutineScope(mainDispatcher)

    // Will be called from a specially generated thread of the `chromium` webview process,
    // never from the main/main thread
    @JavascriptInterface
    fun onPgsdkEvent(data: String): Boolean {
        // Launching returns at once, so the JS caller never waits on parsing or on the listener.
        main.launch {
            // Parsing runs on the IO dispatcher, then the mapped event is delivered back on main.
            val event = withContext(ioDispatcher) {
                receivableGameEventMapper.toReceivableGameEvent(data)
            }
            onReceiveGameEvent(event)
        }
        return true
    }
}
