/*
 * Describes a text element of the view tree and builds an Android TextView for it. In the JSON,
 * "content" maps to textContent and "class" maps to styleClass. prepareView records the parent and
 * creates and sizes the view. It then attaches the action, sets focusability on API 26 and later,
 * and installs a focus listener that switches between focused and unfocused colors. The full style
 * is applied once at the end. Its unfocused colors are the same ones the listener restores when
 * focus is lost.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewText(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    var text: String?,
    checks: String?,
    @Json(name = "content")
    var textContent: TextContent?,
    @Json(name = "class")
    styleClass: String?,
    focusable: Boolean? = false,
    action: Action?
) : TView(kind, style, views, action, checks, focusable = focusable, styleClass = styleClass) {

    /**
     * Applies the unfocused colors first, then alignment, decoration, font, size and padding.
     * Returns the same view so that prepareView can return it directly.
     */
    private fun applyStyleAttributes(v: TextView, s: TStyleClass): TextView {
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.textAlignment(v, s.textAlignment)
        ViewStyler.textStrikeThrough(v, s.textStrikethrough)
        ViewStyler.textUnderline(v, s.textUnderline)
        ViewStyler.font(v, s.font)
        ViewStyler.textSize(v, s.textSize)
        ViewStyler.paddings(v, s.layout)
        return v
    }

    private fun applyUnfocusedStyleAttributes(v: TextView, s: TStyleClass) {
        ViewStyler.textColor(v, s.textColor)
        ViewStyler.backgroundColor(v, s.backgroundColor)
    }

    /**
     * Each focused color falls back to its normal color when null. For example, with no
     * focusedTextColor set, textColor is kept.
     */
    private fun applyFocusedStyleAttributes(v: TextView, s: TStyleClass) {
        ViewStyler.textColor(v, s.focusedTextColor ?: s.textColor)
        ViewStyler.backgroundColor(v, s.focusedBackgroundColor ?: s.backgroundColor)
    }

    fun prepareView(context: Context, tParentView: TView?, style: TStyleClass?,
        actionDelegate: ActionDelegate, analyticsDelegate: AnalyticsDelegate?, focusDelegate: FocusDelegate,
        metaData: MetaData?): TextView {
        parent = tParentView
        view = TextView(context)
        view.id = View.generateViewId()
        (view as TextView).text = textContent?.text ?: text
        view.layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
        )
        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)
        // Build.VERSION_CODES.O is API 26, so older devices skip the focusability setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }
        // The listener uses the style passed to prepareView. When that style is null, only the
        // focus delegate is notified.
        view.setOnFocusChangeListener { v, hasFocus ->
            focusDelegate.onFocusUpdate(v, hasFocus)
            style?.let {
                if (hasFocus) {
                    applyFocusedStyleAttributes(v as TextView, it)
                } else {
                    applyUnfocusedStyleAttributes(v as TextView, it)
                }
            }
        }
        if (style != null) {
            return applyStyleAttributes(view as TextView, style)
        }
        return view as TextView
    }

}
