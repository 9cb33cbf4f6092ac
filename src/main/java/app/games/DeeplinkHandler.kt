/*
 * Resolves a URL into a DeepLinkNavigationBundle off the main thread and hands the result both to
 * a shared flow and to a per-call callback. handleDeeplink parses the URL into a request and
 * passes it to resolveDeeplink. That method launches on a scope bound to the main dispatcher, runs
 * the resolve step on the IO dispatcher, then emits and invokes the callback back on the main
 * dispatcher. After cancel(), coroutines still running and any launched later are cancelled.
 */
package app.games

import android.net.Uri
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkNavigationBundle
import app.deeplink.DeepLinkRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeeplinkHandler(
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val deeplinkUseCase: DeepLinkHandler,
) {
    private val coroutineScope = CoroutineScope(mainDispatcher)
    /**
     * With default settings (no replay, no buffer), emit suspends until every current collector
     * has received the bundle, and a bundle emitted while nobody collects is dropped.
     */
    private val _deeplinkFlow = MutableSharedFlow<DeepLinkNavigationBundle>()
    val deeplinkFlow: SharedFlow<DeepLinkNavigationBundle> = _deeplinkFlow.asSharedFlow()

    private fun resolveDeeplink(deeplinkRequest: DeepLinkRequest, onDeeplinkFlowEmitted: (DeepLinkNavigationBundle) -> Unit) {
        coroutineScope.launch {
            val navigationBundle = withContext(ioDispatcher) {
                deeplinkUseCase.resolve(deeplinkRequest)
            }
            _deeplinkFlow.emit(navigationBundle)
            // The callback runs only after emit returns, so it waits on all collectors of
            // deeplinkFlow.
            onDeeplinkFlowEmitted(navigationBundle)
        }
    }

    fun handleDeeplink(url: String, onDeeplinkFlowEmitted: (DeepLinkNavigationBundle) -> Unit = { ignoreDeeplink(it) }) {
        try {
            val uri = Uri.parse(url)
            val deeplinkRequest = DeepLinkRequest(uri, null, null)
            resolveDeeplink(deeplinkRequest, onDeeplinkFlowEmitted)
        } catch (exception: Exception) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Default callback for callers that only observe deeplinkFlow.
     */
    private fun ignoreDeeplink(bundle: DeepLinkNavigationBundle) {
        // Noop
    }

    fun cancel() {
        coroutineScope.cancel()
    }
}
