/*
 * Builds one TextView whose text is a run of separately styled fragments taken from the content
 * array. prepareView first creates the view. For each fragment it puts the container's class names
 * in front of the fragment's own, merges them into a style, appends the fragment text to a shared
 * SpannableStringBuilder and styles only that appended range. It then applies alignment and
 * paddings from the container's merged style and sets the finished spannable as the text. The span
 * step reads the inherited view field, so the view must exist before fragments are processed.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewMultiStyleText(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val tViews: Array<TView>,
    @Json(name = "class") styleClass: String?,
    focusable: Boolean? = false,
    action: Action?
) :
    TView(
        kind = kind,
        style = style,
        views = views,
        action = action,
        styleClass = styleClass,
        focusable = focusable
    ) {

    private fun applyFragmentStyleAttributes(
        span: SpannableStringBuilder,
        style: TStyleClass,
        text: String?,
        actionDelegate: ActionDelegate,
        fragmentAction: Action?,
        analyticsDelegate: AnalyticsDelegate?
    ) {

        // The range is measured around the append so every styler below touches only this
        // fragment; e.g. with 3 characters already present and a 5-character text, start is 3 and
        // end is 8.
        val start = span.length
        span.append(text)
        val end = span.length

        ViewStyler.Span.apply {
            underline(span, style.textUnderline, start, end)

            textStrikeThrough(span, style.textStrikethrough, start, end)

            textColor(span, style.textColor, start, end)

            textFont(span, style.font, start, end)

            backgroundColor(span, style.backgroundColor, start, end)

            textSize(span, style.textSize, start, end)

            // A fragment's own action takes precedence over the container's action, and both
            // attach to the same range; with neither present the fragment stays plain text.
            when{
                fragmentAction != null -> attachAction(
                            span,
                            fragmentAction,
                            actionDelegate,
                            start,
                            end,
                            analyticsDelegate,
                            style
                        )
                action != null -> attachAction(
                              span,
                              action,
                              actionDelegate,
                              start,
                              end,
                              analyticsDelegate,
                              style
                          )
            }

        }

        (view as? TextView)?.apply {

            // LinkMovementMethod routes taps on the text to clickable spans in it; it is set again
            // for every fragment, which has the same result as setting it once.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Only alignment and paddings come from the container's style; colours, fonts and sizes are
     * applied per fragment as spans.
     */
    private fun applyStyleAttributes(v: TextView, s: TStyleClass) {

        ViewStyler.apply {
            textAlignment(v, s.textAlignment)
            paddings(v, s.layout)
        }
    }

    fun prepareView(
        context: Context,
        tParentView: TView?,
        styleMap: Map<String, TStyleClass>,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        metaData: MetaData?
    ): TextView {

        parent = tParentView

        view = TextView(context).apply {
            id = View.generateViewId()

            // Width and height come from the unmerged style property; the class-merged style
            // computed further down is not used for sizing.
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
        }


        val spannableBuilder = SpannableStringBuilder()
        tViews.forEach { tView ->
            tView.styleClass = styleClass + " " + tView.styleClass
            val fragmentStyle = ViewEngine.mergeStyleClasses(styleMap, tView)

            // A fragment whose merged style is null is skipped entirely, text included.
            fragmentStyle?.let {
                // Every content entry must be a TViewText here; any other subtype throws
                // ClassCastException.
                val tTextView = tView as TViewText
                val text = tTextView.text
                applyFragmentStyleAttributes(
                    spannableBuilder,
                    fragmentStyle,
                    text,
                    actionDelegate,
                    tTextView.action,
                    analyticsDelegate
                )
            }

        }

        ViewEngine.mergeStyleClasses(styleMap, this)?.let {
            applyStyleAttributes(view as TextView, it)
        }

        (view as TextView).apply {
            // BufferType.SPANNABLE keeps the spans attached to the displayed text.
            setText(
                spannableBuilder,
                TextView.BufferType.SPANNABLE
            )
        }

        // setInternalViewFocusable runs only on API 26 and above, so older versions do not get the
        // focusable setting from this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        return view as TextView
    }

}
