/*
 * Turns a Template into a PayWall that holds an Android view tree. A native template is parsed
 * from JSON into a TemplateJson, its style units are converted, its root style is merged, and its
 * views are built through matchPrepareView, which dispatches on each view's kind. An HTML template
 * is loaded into a PaywallWebView instead. Both paths place the result inside a TemptationView,
 * whose internal action delegate is handed to the built views; native views also get its focus
 * delegate. JSON parse failures come back as Res errors, which mapJsonToPayWallViews logs. The
 * class also turns bridge message JSON into actions and analytics events.
 */
package com.pellatix.temptationsdk.viewEngine

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.base.Error
import com.pellatix.temptationsdk.base.OK
import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.HtmlPayWall
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.Template
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.TemptationView
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.data.parser.MessageParser
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.html.PaywallWebView
import com.pellatix.temptationsdk.viewEngine.model.Kind
import com.pellatix.temptationsdk.viewEngine.model.MetaData
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.TViewMultiStyleText
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pellatix.temptationsdk.viewEngine.model.TViewText
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonAdapter

internal class ViewEngine(
    private val context: Context,
    private val adapter: JsonAdapter<TemplateJson>,
    private val temptationInitBundle: TemptationInitBundle
) {

    private val TAG = "TEMPTATION_MODULE"
    /**
     * Lazy, so Version.fromString runs only when a native template is first built, where the value
     * is handed to ViewStyler.
     */
    private val appVersion: Version by lazy { Version.fromString(temptationInitBundle.appVersion) }

    private val messageParser = MessageParser()

    /**
     * Converts style units on the root view and on every style class, changing the template in
     * place. map is used only for its side effect; the list it returns is discarded.
     */
    private fun adaptStyleUnitsToDevice(template: TemplateJson) {
        template.rootView.updateStyleUnits()
        template.styleClasses.values.map { it.updateUnits() }
    }

    /**
     * Never returns an Error. The web view gets the template, the analytics delegate of the
     * Temptation instance and the wrapper's internal action delegate. The result is an HtmlPayWall
     * carrying the template's id, position and scrollable flag.
     */
    private fun mapHtmlToViews(template: HtmlTemplate): Res<PayWall, Exception> {
        val view = TemptationView(context)

        val customWebView = PaywallWebView(context)
        customWebView.loadTemplate(template)
        customWebView.analyticsDelegate = Temptation.getInstance(temptationInitBundle).analyticsDelegate
        customWebView.actionDelegate = view.internalActionDelegate

        view.addView(customWebView)
        return OK(HtmlPayWall(template.id, template.position, view, template.scrollable))
    }

    /**
     * Two cases become Error: Moshi returning null (the JSON literal null), and any exception
     * thrown while parsing, such as a malformed document or a wrong shape.
     */
    private fun parseJsonToTemplateModel(json: String): Res<TemplateJson, Exception> {
        return try {
            val templateJson = adapter.fromJson(json) ?: return Error(Exception("could not parse json"))
            OK(templateJson)
        } catch (e: Exception) {
            Error(e)
        }
    }

    private fun templateModelToNativeViews(
        template: TemplateJson,
        position: Position,
        scrollable: Boolean
    ): Res<PayWall, Exception> {
        val view = TemptationView(context)

        // The root must decode to a container kind. Any other kind throws ClassCastException here,
        // and this method does not turn it into an Error.
        val rootView: TViewContainer = template.rootView as TViewContainer
        val metaData = template.metaData
        val events = template.events
        val styleClasses = template.styleClasses

        // Runs before any style is merged or any view is prepared, so every later read sees
        // converted units.
        adaptStyleUnitsToDevice(template)

        // ViewStyler keeps these as shared static state. They must be set before any view is
        // prepared, and each native build overwrites them.
        ViewStyler.resources = context.resources
        ViewStyler.appVersion = appVersion
        ViewStyler.appPackage = context.packageName

        val tStyleClass = mergeStyleClasses(
            styleClassesMap = styleClasses,
            tView = rootView
        )

        // The root is prepared with a null parent. The cast assumes the container's prepareView
        // returns a ConstraintLayout for the root.
        val builtView: ViewGroup =
            matchPrepareView(
                context,
                null,
                rootView,
                tStyleClass,
                styleClasses,
                view.internalActionDelegate,
                Temptation.getInstance(temptationInitBundle = temptationInitBundle).analyticsDelegate,
                view.internalFocusDelegate,
                metaData
            ) as ConstraintLayout
        // Lets children draw into the root's padding area instead of being clipped at it.
        builtView.clipToPadding = false
        rootView.applyInnerActionLinkingRec()

        // A scrollable paywall wraps the root in a ScrollView with both scroll bars hidden; the
        // ScrollView takes the root style's background and size. Otherwise the root goes straight
        // into the TemptationView. Both branches return the same NativePayWall shape.
        return if (scrollable) {
            val scrollView = ScrollView(context)
            scrollView.addView(builtView)

            scrollView.isVerticalScrollBarEnabled = false
            scrollView.isHorizontalScrollBarEnabled = false
            // Color.parseColor throws on a malformed backgroundColor, and that exception is not
            // caught here.
            tStyleClass?.backgroundColor?.let { backgroundColor ->
                scrollView.background = ColorDrawable(Color.parseColor(backgroundColor))
            }
            // The width is computed from the merged root style together with the metadata; the
            // height from the style alone.
            scrollView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewStyler.getProperWidthSize(
                        tStyleClass,
                        metaData = metaData
                    ),
                    ViewStyler.getProperHeightSize(tStyleClass)
                )
            view.addView(scrollView)
            OK(
                NativePayWall(
                    position = position,
                    view = view,
                    scrollable = scrollable,
                    events = events,
                    metaData = metaData
                )
            )
        } else {
            view.addView(builtView)
            OK(
                NativePayWall(
                    position = position,
                    view = view,
                    scrollable = scrollable,
                    events = events,
                    metaData = metaData
                )
            )
        }
    }

    /**
     * Public entry point. The when is exhaustive over the two template types. On failure it logs
     * the exception at Error level, but only when a logger exists and either delegate or console
     * logging is enabled. It then returns the same error unchanged.
     */
    fun mapJsonToPayWallViews(template: Template): Res<PayWall, Exception> {
        val payWallOrError = when (template) {
            is NativeTemplate -> {
                mapJsonToViews(template)
            }
            is HtmlTemplate -> {
                mapHtmlToViews(template)
            }
        }

        return payWallOrError.mapFailure { error ->
            LogDog.logger?.let { logDogger ->
                if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                    LogDog.log(logDogger, TAG, error.message.toString(), error, LogDogLevel.Error)
                }
            }
            error
        }
    }

    /**
     * flatMap builds the views only when parsing succeeded; a parse Error passes through
     * untouched.
     */
    fun mapJsonToViews(template: NativeTemplate): Res<PayWall, Exception> {
        return parseJsonToTemplateModel(template.json).flatMap {
            templateModelToNativeViews(it, template.position, template.scrollable)
        }
    }

    /**
     * Any exception thrown by the parser is turned into null.
     */
    fun parseJsonToAction(json: String): Action? {
        return try {
            messageParser.parseAction(json)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Wraps a single parsed event in a one-element array to match AnalyticsDelegate's array form.
     * A null parse result or any exception gives an empty array.
     */
    fun parseJsonToAnalyticsEvent(json: String): Array<Map<String, Any>> {
        return try {
            messageParser.parseAnalytics(json)?.let { analyticsEvent -> arrayOf(analyticsEvent) } ?: arrayOf()
        } catch (e: Exception) {
            arrayOf()
        }
    }

    companion object {

        /**
         * Dispatches on the kind field, not on the Kotlin class, then casts to the matching
         * subclass; the cast throws if kind and class disagree. Multi-style text receives the
         * whole style map instead of the merged class. Containers receive both the merged class
         * and the style map.
         */
        fun matchPrepareView(
            context: Context,
            tParentView: TView?,
            tView: TView,
            styleClass: TStyleClass?,
            styleMap: Map<String, TStyleClass>,
            actionDelegate: ActionDelegate,
            analyticsDelegate: AnalyticsDelegate?,
            focusDelegate: FocusDelegate,
            metaData: MetaData?,
        ): View {
            return when (tView.kind) {
                Kind.text ->
                    (tView as TViewText).prepareView(
                        context,
                        tParentView,
                        styleClass,
                        actionDelegate,
                        analyticsDelegate,
                        focusDelegate,
                        metaData
                    )
                Kind.button ->
                    (tView as TViewButton).prepareView(
                        context,
                        tParentView,
                        styleClass,
                        actionDelegate,
                        analyticsDelegate,
                        focusDelegate,
                        metaData
                    )
                Kind.image ->
                    (tView as TViewImage).prepareView(
                        context,
                        tParentView,
                        styleClass,
                        actionDelegate,
                        analyticsDelegate,
                        focusDelegate,
                        metaData
                    )
                Kind.multiStyleText ->
                    (tView as TViewMultiStyleText).prepareView(
                        context,
                        tParentView,
                        styleMap,
                        actionDelegate,
                        analyticsDelegate,
                        focusDelegate,
                        metaData
                    )
                Kind.radioButton ->
                    (tView as TViewRadioButton).prepareView(
                        context,
                        tParentView,
                        styleClass,
                        actionDelegate,
                        analyticsDelegate,
                        focusDelegate,
                        metaData
                    )
                Kind.checkbox ->
                    (tView as TViewCheckBox).prepareView(
                        context,
                        tParentView,
                        styleClass,
                        actionDelegate,
                        analyticsDelegate,
                        focusDelegate,
                        metaData
                    )
                Kind.verticalContainer, Kind.horizontalContainer ->
                    (tView as TViewContainer)
                        .prepareView(
                            context,
                            tParentView,
                            styleClass,
                            actionDelegate,
                            analyticsDelegate,
                            focusDelegate,
                            styleMap,
                            metaData
                        )
            }
        }

        /**
         * Builds a view's effective style in three layers: the "*" class first, then each
         * space-separated name in styleClass in order, then the inline style, with later non-null
         * values winning. Example: styleClass "title bold" applies "*", then title, then bold.
         * Every step uses a safe call, so with no "*" entry the result stays null whatever else is
         * listed.
         */
        fun mergeStyleClasses(
            styleClassesMap: Map<String, TStyleClass?>,
            tView: TView
        ): TStyleClass? {
            LogDog.breadCrumb("mergeStyleClasses, tView with styleClass: ${tView.styleClass}")

            // Start with wildCard styleClass .*
            var mergedStyleClass = styleClassesMap["*"]

            // Apply each styleClass listed in the styleClass attribute in order
            tView.styleClass?.split(" ")?.forEach { sc ->
                mergedStyleClass = mergedStyleClass?.overrideNonNullParams(styleClassesMap[sc])
            }

            // Lastly apply the custom style on this view
            tView.style?.let {
                mergedStyleClass = mergedStyleClass?.overrideNonNullParams(it)
            }

            return mergedStyleClass
        }
    }
}
