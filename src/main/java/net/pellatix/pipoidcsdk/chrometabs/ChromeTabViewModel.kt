/*
 * Tracks a Custom Tab login for the UI as a StateFlow of ChromeTabViewState. launchCustomTabs
 * resets the state to INIT, collects PipOidc's login flow in viewModelScope, and moves to
 * CHROME_TABS_READY with the intent to launch, or to CHROME_TABS_INIT_ERROR if the flow throws.
 * handleDeepLink passes the callback URI to PipOidc, marking DEEPLINK_HANDLING before the call and
 * LOGIN_COMPLETE after it.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import java.net.URL

class ChromeTabViewModel : ViewModel() {

    private val chromeTabFlow = MutableStateFlow(ChromeTabViewState())
    val state: StateFlow<ChromeTabViewState> = chromeTabFlow.asStateFlow()

    fun handleDeepLink(callbackUri: Uri) {
        // Runs on the IO dispatcher, off the main thread; if onCustomTabCallbackDeeplink throws,
        // the coroutine ends and LOGIN_COMPLETE is never set.
        viewModelScope.launch(Dispatchers.IO) {

            chromeTabFlow.update { it.copy(state = ChromeTabLoginState.DEEPLINK_HANDLING) }

            // Query and fragment may carry the authorization response, so they are not logged
            Log.d("PIPOIDC", "Received custom tab deeplink callback: ${callbackUri.buildUpon().clearQuery().fragment(null).build()}")
            PipOidc.onCustomTabCallbackDeeplink(callbackUri)

            chromeTabFlow.update { it.copy(state = ChromeTabLoginState.LOGIN_COMPLETE) }
        }
    }

    fun launchCustomTabs(context: Context, loginUrl: URL, colorRes: Int) {
        // onStart drops any intent left from an earlier attempt before the new flow emits.
        PipOidc.startCustomTabLogin(context, loginUrl, colorRes)
            .onStart { chromeTabFlow.update { it.copy(state = ChromeTabLoginState.INIT, launchIntent = null) } }
            .onEach { handleChromeCallback(it) }
            .catch { e ->
                e.printStackTrace()
                // After catch handles the exception, collection ends, so no later intent arrives.
                chromeTabFlow.update { it.copy(state = ChromeTabLoginState.CHROME_TABS_INIT_ERROR) }
            }
            .launchIn(viewModelScope)
    }

    private fun handleChromeCallback(chromeTabResult: ChromeTabResult) {
        // Event results leave the state unchanged.
        when (chromeTabResult) {
            is ChromeTabResult.ChromeTabIntent ->
                chromeTabFlow.update { it.copy(state = ChromeTabLoginState.CHROME_TABS_READY, launchIntent = chromeTabResult.intent) }
            is ChromeTabResult.Event -> Unit
        }
    }
}
