/*
 * Builds the consent WebView and starts loading its page. It first stores an access-token cookie
 * for the page's domain, then creates the WebView and registers four JavaScript bridge objects
 * that pass page events to the caller's callbacks. It adds inset margins on API 30 and above,
 * enables JavaScript, DOM storage and multiple windows, and makes the background transparent.
 * Last, it loads the URL built by WebViewUrlFactory. Requests from the page to open a new window
 * go to the chrome client, which sends them out as an external view intent instead of opening a
 * child WebView.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Message
import android.util.Log
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView

internal object WebViewFactory {

    private fun initChromeWebViewClient(): WebChromeClient {
        return object : WebChromeClient() {

            /**
             * Because multiple windows are enabled, the page's new-window requests arrive here.
             * The target URL comes from the hit test of the element last touched and goes to
             * whichever app handles ACTION_VIEW. Returning false tells the WebView that no window
             * was created. Any exception, such as no activity being able to handle the intent, is
             * logged and swallowed.
             */
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                try {
                    val url = view?.hitTestResult?.extra
                    val context = view?.context
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context?.startActivity(browserIntent)
                } catch (e: Exception) {
                    Log.e("PRIVACY_GATE_SDK", "error in opening external url out of the Privacy Gate WebView: $e")
                }
                return false
            }

        }
    }

    private fun makeWebViewTransparent(webView: WebView) {
        // Remote DevTools debugging is turned on only when the host app is built debuggable.
        if ((webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // A white colour with alpha 1 out of 255 is set first, and the transparent colour resource
        // then replaces the background.
        webView.setBackgroundColor(Color.argb(1, 255, 255, 255))
        webView.setBackgroundResource(android.R.color.transparent)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        context: Context,
        consentId: String,
        integratorId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean?,
        language: String?,
        accessToken: String?,
        onWebViewFinished: () -> Unit,
        onPrivacyGateShown: () -> Unit,
        onAnalyticsEvent: (String, Map<String, String>) -> Unit,
        onPrivacyGateLogin: () -> Unit,
    ): WebView {

        // This runs before loadUrl so that the first page request already carries the token.
        // HttpOnly hides the cookie from page scripts, and Secure limits it to HTTPS.
        CookieManager.getInstance().setCookie("https://static.privacy.example", "dpg-component-at=$accessToken; domain=.privacy.example; path=/; HttpOnly; Secure")

        // if the WebView cannot be created with the given context, fall back to the application context
        val privacyGateWebView = try {
            WebView(context)
        } catch (e: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Error creating PG WebView, fallback to app context WebView", e)
            WebView(context.applicationContext)
        }

        // Each handler is exposed to page scripts under the given global name. The page calls them
        // to report that it closed, was shown, logged an analytics event or needs a login.
        privacyGateWebView.addJavascriptInterface(PgCloseJsHandler(onWebViewFinished), "androidPgCloseHandler")
        privacyGateWebView.addJavascriptInterface(PgShownJsHandler(onPrivacyGateShown), "androidPgShownHandler")
        privacyGateWebView.addJavascriptInterface(PgAnalyticsHandler(onAnalyticsEvent), "androidPgAnalyticsHandler")
        privacyGateWebView.addJavascriptInterface(PgLoginJsHandler(onPrivacyGateLogin), "androidPgLoginHandler")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            privacyGateWebView.setOnApplyWindowInsetsListener { v, insets ->
                val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
                val displayCutout = insets.getInsets(WindowInsets.Type.displayCutout())
                // The cast assumes the parent layout gives the view MarginLayoutParams. The top
                // margin clears both the system bars and any cutout: a 24px status bar plus a 30px
                // cutout gives 54px. CONSUMED stops the insets being passed on to other views.
                v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = systemBars.top + displayCutout.top
                    bottomMargin = systemBars.bottom
                    leftMargin = systemBars.left
                    rightMargin = systemBars.right
                }
                WindowInsets.CONSUMED
            }
        }

        privacyGateWebView.webChromeClient = initChromeWebViewClient()
        privacyGateWebView.settings.javaScriptEnabled = true
        privacyGateWebView.settings.domStorageEnabled = true
        // Without this, onCreateWindow above is not called for links that ask for a new window.
        privacyGateWebView.settings.setSupportMultipleWindows(true)

        this.makeWebViewTransparent(privacyGateWebView)

        val url = WebViewUrlFactory.createPrivacyGateMobilePageUrl(integratorId, consentId, isResurface, purposeToHighlight, language, darkModeEnabled)

        Log.i("PRIVACY_GATE_SDK", "Starting webview with url: $url")
        privacyGateWebView.loadUrl(url)
        return privacyGateWebView
    }

}
