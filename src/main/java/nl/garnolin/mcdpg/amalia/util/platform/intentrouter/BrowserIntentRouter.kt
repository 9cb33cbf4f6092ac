/*
 * Opens a URL in a Custom Tab with a visible title and an optional toolbar color. If launching the
 * tab throws, it retries with a plain ACTION_VIEW intent, and if that also throws, the error is
 * logged rather than passed on.
 */
package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class BrowserIntentRouter {
    fun openBrowser(
        context: Context,
        url: String,
        @ColorInt toolbarColor: Int? = null
    ) {
        val uri = Uri.parse(url)
        openCustomTab(context, uri, toolbarColor) {
            openFallbackBrowser(context, uri)
        }
    }

    private fun openCustomTab(
        context: Context,
        uri: Uri,
        @ColorInt toolbarColor: Int?,
        onFallbackBrowser: () -> Unit
    ) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setToolbarColor(toolbarColor)
            .build()

        // runCatching catches any exception from launchUrl, for example when no activity can
        // handle the intent, and runs the fallback instead.
        runCatching { customTabsIntent.launchUrl(context, uri) }
            .onFailure { onFallbackBrowser.invoke() }
    }

    private fun openFallbackBrowser(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        runCatching { context.startActivity(intent) }
            .onFailure { log("Opening custom tab and fallback browser failed: $it") }
    }

    /**
     * Returns the same builder so the call can sit inside the builder chain.
     */
    private fun CustomTabsIntent.Builder.setToolbarColor(
        toolbarColor: Int?
    ): CustomTabsIntent.Builder {
        // With a null color no scheme params are set, so the tab keeps its default toolbar color.
        if (toolbarColor != null) {
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(toolbarColor)
                .build()
            setDefaultColorSchemeParams(colorSchemeParams)
        }

        return this
    }
}
