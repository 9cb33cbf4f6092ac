/*
 * Shows a web page inside the base web view fragment, loading the URL from the "WEBVIEW_URL"
 * argument after adjusting it for dark mode. A JavaScript bridge is registered first, and only
 * then is the page loaded, because an added interface only becomes visible to pages loaded after
 * it. The custom client keeps same-host links in the view and hands all other links to UrlHandler.
 * It also swaps the web view and the progress bar as pages start and finish. The page talks back
 * through postMessage: an account removal runs the startup tasks, with a region refresh as
 * clean-up, and a close pops the back stack.
 */
package com.pritefen.mijnomgeving

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat
import app.analytics2.Analytics2
import app.auth.session.StartupTasks
import app.region.RegionSelectionViewModel
import app.theme.DarkModeManager
import com.google.gson.Gson
import com.pritefen.R
import com.pritefen.extension.applyDarkMode
import links.UrlHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.pritefen.webview.WebviewFragment as WebViewFragment

class MijnOmgevingFragment : WebViewFragment() {

    /**
     * Scoped to the activity, so the refreshRegions call made from the bridge reaches the instance
     * shared with other screens of that activity.
     */
    private val viewModel: RegionSelectionViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    @Inject
    lateinit var logoutUseCase: StartupTasks

    override val fallbackUrl = ""

    private val javascriptInterfaceName = "MijnOmgevingMessageReceiver"

    override fun trackScreenInfo() {
        Analytics2.trackPage(
            hashMapOf(
                "page_type" to "menu",
                "page_screen_name" to "MijnGegevens",
                "page_navpath" to "|MijnGegevens|",
                "page_world_identifier" to "super_menu",
                "page_category" to "",
            ),
            context = requireContext()
        )
    }

    override fun prepareUrlAndLoad() {
        // If the view is already gone when this runs, both safe calls below are skipped, and
        // neither the bridge nor the page is loaded.
        lifecycleScope.launch {
            val url =
                arguments?.getString("WEBVIEW_URL") ?: fallbackUrl
            val compatableUrl = getDarkModeCompatibleUrl(url, DarkModeManager.isDarkModeActive())

            view?.findViewById<WebView>(R.id.webView)?.apply {
                addJavascriptInterface(
                    JsBridge(
                        requireActivity(),
                        logoutUseCase,
                        viewModel::refreshRegions,
                        this@MijnOmgevingFragment::close
                    ),
                    javascriptInterfaceName
                )
            }

            view?.findViewById<WebView>(R.id.webView)?.apply {
                loadUrl(compatableUrl)
            }

        }
    }

    /**
     * Sets our own custom [MijnOmgevingWebViewClient].
     *
     * It keeps links to the mobile environment inside the WebView and hands
     * all other links to [UrlHandler].
     */
    override fun setWebViewClient(
        webView: WebView,
        navController: NavController,
        context: AppCompatActivity,
        onPageLoading: (Boolean) -> Unit
    ) {
        // The navController and context parameters are ignored; the activity and this fragment's
        // loading handler are used instead.
        webView.webViewClient = MijnOmgevingWebViewClient(
            requireActivity() as AppCompatActivity,
            onPageLoading = {
                updateLoadingState(webView, it)
            },
        )
    }

    /**
     * The two visibilities are always opposite: while loading, the web view is hidden and the
     * progress bar is shown, and when loading ends they swap back.
     */
    private fun updateLoadingState(webView: WebView, isLoading: Boolean) {
        this.view?.apply {
            webView.visibility = pageLoadingToVisibility(!isLoading)
            findViewById<ProgressBar>(R.id.progressBar).visibility =
                pageLoadingToVisibility(isLoading)
        }
    }

    private class MijnOmgevingWebViewClient(
        private val context: AppCompatActivity,
        private val onPageLoading: ((Boolean) -> Unit),

        ) : WebViewClientCompat() {
        /**
         * Override this method in case we want the mobile environment to remain inside the webview.
         * We keep returning false in these cases.
         */
        override fun shouldOverrideUrlLoading(
            webView: WebView,
            request: WebResourceRequest,
        ): Boolean {

            val currentHost = webView.url?.let { Uri.parse(it).host }
            // False when the current page has no URL, because a null request host is rejected and
            // a null current host never matches a non-null one.
            val isSameHost = request.url?.host != null && request.url?.host == currentHost

            // Returning false lets the web view load the link itself; only same-host URLs
            // containing one of these two words stay inside.
            if (isSameHost && request.url?.toString()?.contains("webview") == true) { // todo make this better
                return false
            }

            if (isSameHost && request.url?.toString()?.contains("mijnomgeving") == true) { // todo make this better
                return false
            }

            // Every other link is consumed by returning true, but it is only passed to UrlHandler
            // when its path is non-null.
            request.url?.path?.let {
                UrlHandler.handleUrl(request.url.toString(), null, context)
            }

            return true
        }
        override fun onPageFinished(view: WebView?, url: String?) {
            // Runs after every finished page, adding a 60px bottom margin to the body; "void 0"
            // keeps the script's result from replacing the page.
            view?.loadUrl("javascript:document.body.style.marginBottom=\"60px\"; void 0")
            onPageLoading(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onPageLoading(true)
        }
    }

    /**
     * JavascriptInterface is the way we commnicate with the MijnOmgeving website. They post Action info.
     * We call functions based on the action in the Mijnomgeving message
     */
    class JsBridge(
        val activity: FragmentActivity,
        private val logoutUseCase: StartupTasks,
        private val onCleanUp: () -> Unit,
        private val onClose: () -> Unit
    ) {
        /**
         * The web view calls this on a background thread, which is why close() switches to the UI
         * thread before navigating.
         */
        @JavascriptInterface
        fun postMessage(data: String) {
            val message = Gson().fromJson(data, MijnOmgevingMessage::class.java)
            // Any other action, including a missing one, is ignored.
            when (message.action) {
                "account-removed" -> {
                    (activity as? AppCompatActivity)?.lifecycleScope?.launch {
                        logoutUseCase.runStartupTasks(activity, onCleanUp)
                    }
                }

                "close-window" -> {
                    onClose()
                }
            }
        }
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun close() = activity?.runOnUiThread {
        findNavController().popBackStack()
    }

    override fun forceDarkMode(webView: WebView) {
        webView.applyDarkMode()
    }
}
