/*
 * Describes a radio button node and turns it into an Android RadioButton. prepareView creates the
 * widget with its initial checked state and size, and attaches the node's action. When a style is
 * given, it also applies text and background colours, radio tint colours and paddings. A focus
 * listener reports focus changes to the FocusDelegate and swaps between focused and normal
 * colours, so the style passed to prepareView stays in use after it returns.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewRadioButton(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    id: String?,
    val radioButtonGroupId: String,
    @Json(name = "class") styleClass: String?,
    val checked: Boolean = false,
    val value: String?,
    focusable: Boolean? = false,
    action: Action?
) : TView(
    kind = kind,
    style = style,
    views = views,
    action = action,
    id = id,
    styleClass = styleClass,
    focusable = focusable
) {

    /**
     * Each focused colour falls back to the normal one when unset; e.g. a style with only
     * textColor keeps that same text colour while focused.
     */
    internal fun applyFocusedStyleAttributes(v: RadioButton, s: TStyleClass) {
        v.apply {
            ViewStyler.textColor(this, s.focusedTextColor ?: s.textColor)
            ViewStyler.backgroundColor(this, s.focusedBackgroundColor ?: s.backgroundColor)
        }
    }

    /**
     * Returns the RadioButton it receives so prepareView can return it directly.
     */
    private fun applyStyleAttributes(v: RadioButton, s: TStyleClass): RadioButton {
        applyUnfocusedStyleAttributes(v, s)

        // Checked and unchecked tint colours are set only here and are not changed by focus
        // changes.
        ViewStyler.RadioButton.setRadioColors(v, s.checkedColor, s.uncheckedColor)

        v.apply {
            ViewStyler.backgroundColor(this, s.backgroundColor)
            ViewStyler.paddings(this, s.layout)
        }
        return v
    }

    internal fun applyUnfocusedStyleAttributes(v: RadioButton, s: TStyleClass) {
        v.apply {
            ViewStyler.textColor(this, s.textColor)
            ViewStyler.backgroundColor(this, s.backgroundColor)
        }
    }

    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        metaData: MetaData?
    ): RadioButton {

        // Links this node to its parent node before the view is built.
        parent = tParentView

        view = RadioButton(context).apply {
            id = View.generateViewId()
            // The initial checked state comes from the checked property, whose constructor default
            // is false.
            isChecked = this@TViewRadioButton.checked

            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
        }

        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        (view as RadioButton).setOnFocusChangeListener { v, hasFocus ->
            focusDelegate.onFocusUpdate(v, hasFocus)
            // With a null style the listener only reports focus and leaves the colours unchanged.
            style?.apply {
                if (hasFocus) {
                    applyFocusedStyleAttributes(v as RadioButton, this)
                } else {
                    applyUnfocusedStyleAttributes(v as RadioButton, this)
                }
            }
        }

        // Without a style the button keeps the platform's default colours and paddings.
        if (style != null) {
            applyStyleAttributes(view as RadioButton, style).apply {
                return this
            }
        }

        return view as RadioButton
    }
}
