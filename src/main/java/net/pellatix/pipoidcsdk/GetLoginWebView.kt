package net.pellatix.pipoidcsdk

import android.app.Activity
import android.util.Log
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PkceData
import java.net.URL

/**
 * Member function for creating a web-view for an interactive login. This view can give more options
 * to the user compared with non interactive login.
 *
 */
internal suspend fun PipOidc.loginWebViewBlock(
        requestInfo: RequestInfo.Interactive,
        activity: Activity,
        resultCallback: (LoginResult) -> Unit
): WebView {

    checkInitWasCalledOrThrowException()

    // The verifier must be kept with the web view, because the code exchange must send the
    // verifier that matches the challenge placed in the URL.
    val pkceData = PkceData()
    val pipLoginURI: URL = createAuthUrlBuilder(
            requestInfo = requestInfo,
            codeChallenge = pkceData.challenge,
            sdkLoginType = PipParameters.SdkLoginType.WEBVIEW
    ).build()
    Log.d(LOG_TAG, "opening login web-view for $pipLoginURI")
    // A WebView must be created on the main thread, so only this step switches dispatcher; the URL
    // is built on the caller's dispatcher.
    return withContext(Dispatchers.Main) {
        buildLoginWebView(activity, pipLoginURI, pkceData.verifier, resultCallback)
    }
}
