/*
 * Hosts an HTML template in a WebView and trades messages with its script. loadTemplate loads the
 * html and sets scrollable, and when each page finishes, the registered custom fonts are pushed in
 * through temptation.addCustomFonts. The page calls back through the temptationJSAndroidBridge
 * object, and its messages are routed by handler name to the action or analytics delegate. The
 * scroll overrides block scrolling while scrollable is false.
 */
package com.pellatix.temptationsdk.viewEngine.html

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.parser.MessageParser
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate

internal class PaywallWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    scrollable: Boolean = true
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Both delegates are optional; while one is null, messages for it are parsed and then dropped
     * without error.
     */
    var actionDelegate: ActionDelegate? = null
    var analyticsDelegate: AnalyticsDelegate? = null
    /**
     * Starts from the constructor argument but is overwritten by every loadTemplate call.
     */
    var scrollable: Boolean = scrollable
    private val messageParser = MessageParser()

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The font JSON is read anew on every finished page, so fonts registered after a
                // load take effect only on the next load; the script result is ignored.
                evaluateJavascript("temptation.addCustomFonts("+CustomFonts.jsonString()+")") { }
            }
        }
        loadSettings()
        loadJsBridge()
    }

    /**
     * Reached from the bridge callback, which WebView runs on a background thread, so both
     * delegates are also called off the main thread.
     */
    private fun handleJsMessage(handler: String, message: String) {
        val logger = LogDog.logger
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(logger, null, "Received from handler: $handler, message ${message}", null, LogDogLevel.Debug)
        }
        when (handler) {
            HANDLER_ACTION -> {
                // A message that parseAction cannot turn into an Action is logged at debug level
                // and skipped, so the delegate is not called.
                val action = messageParser.parseAction(message) ?: run {
                    val actionLogger = LogDog.logger
                    if (actionLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                        LogDog.log(actionLogger, null, "Failed to parse action with content $message", null, LogDogLevel.Debug)
                    }
                    return
                }
                actionDelegate?.onActionEvent(action)
                return
            }

            HANDLER_DATALAYER -> {
                val events = messageParser.parseAnalytics(message) ?: run {
                    val eventLogger = LogDog.logger
                    if (eventLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                        LogDog.log(eventLogger, null, "Failed to parse event with content $message", null, LogDogLevel.Debug)
                    }
                    return
                }
                // Each data-layer message reaches the delegate as an array holding one event map.
                analyticsDelegate?.onAnalyticsEvent(arrayOf(events))
                return
            }

            else -> {
                val handlerLogger = LogDog.logger
                if (handlerLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                    LogDog.log(
                        handlerLogger, null,
                        "Received a message that does not fit any handler: $handler", null, LogDogLevel.Info
                    )
                }
            }
        }
    }

    private fun loadJsBridge() {
        // Null messages are logged instead of dispatched, and any exception from parsing or a
        // delegate is caught and logged, so nothing thrown escapes back into the bridge call.
        val bridge = PaywallJSInterface { handler, message ->
            try {
                if (message != null) {
                    handleJsMessage(handler, message)
                } else {
                    val logger = LogDog.logger
                    if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                        LogDog.log(logger, null, "Received a js message on $handler with null message", null, LogDogLevel.Info)
                    }
                }
            } catch (exception: Exception) {
                val logger = LogDog.logger
                if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                    LogDog.log(logger, null, exception, null, LogDogLevel.Error)
                }
            }
        }
        addJavascriptInterface(bridge, "temptationJSAndroidBridge")
    }

    private fun loadSettings() {
        with(settings) {
            javaScriptEnabled = true
        }
    }

    /**
     * This override and the three below do nothing while scrollable is false, so scroll
     * animations, touch scrolling and scrollTo or scrollBy calls are all ignored.
     */
    override fun computeScroll() {
        if (scrollable) {
            super.computeScroll()
        }
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        return if (scrollable) {
            super.overScrollBy(
                deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent
            )
        } else {
            false
        }
    }

    override fun scrollBy(x: Int, y: Int) {
        if (scrollable) {
            super.scrollBy(x, y)
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        if (scrollable) {
            super.scrollTo(x, y)
        }
    }

    fun getScrollHeight(callback: (Int?) -> Unit) {
        // The result arrives as the JSON text of the script value on the UI thread; "640" parses,
        // while "null", "640.5" or a quoted string gives null.
        evaluateJavascript("temptation.getTemplateHeight()") { value -> callback(value.toIntOrNull()) }
    }

    fun loadTemplate(template: HtmlTemplate) {
        // scrollable is set before loading, so the scroll overrides already apply while the new
        // page renders.
        scrollable = template.scrollable
        loadDataWithBaseURL(
            null,
            template.html, "text/html; charset=utf-8", "utf-8", null
        )
    }

    companion object {
        /**
         * These must match the handler names the page script passes to postMessage.
         */
        private const val HANDLER_ACTION = "temptationActionHandler"
        private const val HANDLER_DATALAYER = "temptationDataLayerHandler"
    }
}
