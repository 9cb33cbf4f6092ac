/*
 * Builds a JavaScript-enabled WebView that loads an authorization URL and watches its navigations
 * for the app's callback redirect. The login WebViewClient sends each intercepted URL through
 * handleLoginWebViewUrlLoading. That method turns an error redirect into a failure result, and a
 * code redirect into a background token exchange whose outcome goes to the same resultCallback.
 * The WebChromeClient hands popup-window requests to an external activity, and load errors while
 * offline are reported as NoInternet. The callback can therefore run on the main thread or on an
 * IO dispatcher thread, and can fire more than once for one WebView.
 */
package net.pellatix.pipoidcsdk.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.isOnline
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService

/**
 * The clientId given here is the one every interception matches against. analyticsDelegate may be
 * null and is passed unchanged to the page's JavaScript bridge.
 */
class OidcWebViewBuilder (
    private val analyticsDelegate: AnalyticsDelegate?,
    private val oidcService: OidcService,
    private val clientId: String
){

    private fun handleLoginWebViewUrlLoading(
        url: Uri,
        clientId: String,
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit
    ): Boolean {
        Log.d("PIPOIDC_MODULE", "Intercepted url: $url")

        // An error redirect without a code still returns false, and every error reaches the
        // callback; account_selection_required is reported as NoRegistrationAllowed and
        // login_required as LoginRequired.
        if (url.host == "callback" && url.scheme == "pipoidc" && url.path == "/$clientId" && url.getQueryParameter("error") != null) {
            val error = url.getQueryParameter("error")
            Log.d("PIPOIDC_MODULE", "Identified error: $error")

            if (error == "account_selection_required") {
                Log.d("PIPOIDC_MODULE", "Raising account_selection_required error")
                resultCallback(LoginResult.Failure.NoRegistrationAllowed())
            } else if (error == "login_required") {
                resultCallback(LoginResult.Failure.LoginRequired(message = "login_required"))
            } else {
                // Mapped as the custom tab callback maps it in PipOidc.onCustomTabCallbackDeeplink.
                val errorMessage = url.getQueryParameter("error_description")
                resultCallback(LoginResult.Failure.UnknownException("Unexpected exception on webview callback:$error : $errorMessage", null))
            }
        }

        // This check is separate from the error branch above, so a callback carrying both error
        // and code reports the failure and also starts the exchange.
        if (url.host == "callback" && url.scheme == "pipoidc" && url.path == "/$clientId" && url.getQueryParameter(
                "code"
            ) != null) {
            val code = url.getQueryParameter("code")
            // Exchange the authorization code for tokens off the main thread.
            @Suppress("OPT_IN_USAGE")
            GlobalScope.launch(Dispatchers.IO) {
                // The redirect URI sent with the exchange is built from the same clientId as the
                // path that was matched. The null branch does nothing, and code is non-null here
                // after the check above.
                when (val result = code?.let { oidcService.exchangeCodeForTokens(it, codeVerifier, CallbackUri(clientId).toString()) }) {
                    is CodeExchangeResult.Success -> {
                        Log.d("PIPOIDC_MODULE", "onLoginSuccess")
                        // resultCallback runs on the IO dispatcher thread, so callers that touch
                        // UI must switch threads themselves.
                        resultCallback(
                            LoginResult.Success(
                                accessToken = result.accessToken,
                                userinfoToken = result.userinfoToken,
                                userinfo = result.userinfo
                            )
                        )
                    }

                    is CodeExchangeResult.Failure.NetworkFailure -> {
                        resultCallback(
                            LoginResult.Failure.NetworkFailure(
                                result.exception
                            )
                        )
                    }
                    is CodeExchangeResult.Failure.UnknownException -> {
                        // Any exchange failure other than a network one is reported as
                        // TokenExchangeFailedException, keeping the service's message and cause.
                        resultCallback(
                            LoginResult.Failure.TokenExchangeFailedException(
                                result.message,
                                result.exception
                            )
                        )
                    }
                    null -> {}
                }
            }
            return true
        } else {
            return false
        }
    }

    private fun initChromeWebViewClient(
        loginErrorCallback: (LoginResult) -> Unit
    ): WebChromeClient {
        return object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Page console output goes to logcat under its own tag, with the line number and
                // source of each message.
                Log.d(
                    "MyApplication", consoleMessage.message() + " -- From line "
                            + consoleMessage.lineNumber() + " of "
                            + consoleMessage.sourceId()
                )
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // The target comes from the last hit test, so it is the link the user touched, not
                // anything carried in resultMsg. Any failure to parse or launch it is reported
                // through the callback as ExternalUrlException.
                try {
                    val href: String? = view?.hitTestResult?.extra
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
                    view?.context?.startActivity(intent)
                } catch (ex: Exception) {
                    Log.e(
                        "PIPOIDC_MODULE",
                        "error in opening external url out of the loginWebview: $ex"
                    )
                    loginErrorCallback(LoginResult.Failure.ExternalUrlException(ex))
                }
                // Returning false tells WebView that no new window was created, so the popup never
                // opens inside the app and resultMsg goes unused.
                return false
            }
        }
    }

    private fun initLoginWebViewClient(
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit
    ): WebViewClient {
        return object : WebViewClient() {
            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request falls back to false, letting the WebView load as usual.
                return request?.let {
                    handleLoginWebViewUrlLoading(
                        it.url,
                        clientId,
                        codeVerifier,
                        resultCallback
                    )
                } ?: false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only the offline case is reported; other load errors reach no callback.
                super.onReceivedError(view, request, error)

                // First check internet availability
                if (!isOnline(view?.context)) {
                    // This handler can run once per failing resource, so the callback may receive
                    // several NoInternet results.
                    resultCallback(LoginResult.Failure.NoInternet())
                }
            }

            // Deprecated variant of the method above, still overridden.
            @Deprecated("Deprecated in Java")
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Older WebView versions call this string variant; the raw URL is parsed and gets
                // the same handling.
                return handleLoginWebViewUrlLoading(
                    Uri.parse(url),
                    clientId,
                    codeVerifier,
                    resultCallback
                )
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        activity: Activity,
        url: URL,
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit
    ): WebView {
        // Construction is tried with the Activity first. A missing WebView package, detected only
        // by text in the exception message, is rethrown as MissingWebViewPackageException. Any
        // other failure retries with the application context.
        val webView = try {
            WebView(activity)
        } catch (e: Exception) {
            if (e.message?.contains("MissingWebViewPackageException") == true
                || e.message?.contains("No WebView installed") == true
            ) {
                Log.e(
                    "PIPOIDC_MODULE",
                    "Error creating login WebView, no WebView package is installed"
                )
                throw MissingWebViewPackageException(e.message ?: "No WebView installed")
            }
            Log.e(
                "PIPOIDC_MODULE",
                "Error creating login WebView, fallback to app context WebView",
                e
            )
            WebView(activity.applicationContext)
        }

        @Suppress("OPT_IN_USAGE")
        webView.apply {
            // JavaScript must be on for the login page to run, and multiple windows must be on for
            // its popup requests to reach onCreateWindow.
            settings.javaScriptEnabled = true
            settings.setSupportMultipleWindows(true)
            webViewClient = initLoginWebViewClient(codeVerifier, resultCallback)
            webChromeClient = initChromeWebViewClient(resultCallback)
            // Page scripts can call the analytics bridge under the name MobileAnalytics.
            addJavascriptInterface(
                JavaScriptAnalyticsInterface(
                    activity,
                    analyticsDelegate
                ), "MobileAnalytics"
            )
            // The URL is loaded only after both clients are attached, so even the first redirect
            // is intercepted.
            loadUrl(url.toString())
        }

        return webView
    }

}
