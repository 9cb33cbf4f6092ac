/*
 * Defines a button node of the view tree, read from JSON by Moshi, that turns itself into an
 * AppCompatButton. prepareView links the node to its parent, creates and sizes the Android view,
 * attaches the node's action, and installs a focus listener that switches between focused and
 * unfocused styling. When a style class is given, full styling is applied last. For each focused
 * attribute that is missing, the focused look falls back to the unfocused value.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "content" key maps to textContent and "class" maps to styleClass; focusable falls back to
 * false when its argument is omitted.
 */
@JsonClass(generateAdapter = true)
class TViewButton(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    id: String?,
    focusable: Boolean? = false,
    var enabledBy: String?,
    @Json(name = "content") val textContent: TextContent?,
    @Json(name = "class") styleClass: String?,
    action: Action?,
) :
    TView(
        kind,
        style,
        views,
        action,
        id = id,
        focusable = focusable,
        styleClass = styleClass
    ) {

    @Transient
    var valuesFromRadioButtonsMap: MutableMap<String, Any> = mutableMapOf()

    /**
     * Builds a new button on each call and stores it in view, so the returned Button and the
     * node's view are the same object. If style is null, the button still gets layout params, its
     * action and the focus listener, but no styling.
     */
    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        metaData: MetaData?
    ): Button {
        parent = tParentView

        // The button is created here and cast to Button below.
        view = AppCompatButton(context)
        view.apply {
            // A generated id lets ConstraintLayout constraints refer to this button.
            id = View.generateViewId()
            (this as Button).text = textContent?.text
            // Width can depend on metaData, while height depends only on the style.
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
            // Passes this node along with the view, so the action delegate and analytics receive
            // this node's data.
            ViewStyler.Action.attachActionWithInfo(this, actionDelegate, analyticsDelegate, action, this@TViewButton)

            // Applied only on API 26 and above; on older versions the focusable flag is not
            // applied here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setInternalViewFocusable(context, this@TViewButton.focusable)
            }

            // focusDelegate hears about every focus change; restyling happens only when a style
            // exists.
            this.setOnFocusChangeListener { v, hasFocus ->
                focusDelegate.onFocusUpdate(v , hasFocus)
                style?.also {
                    if (hasFocus) applyFocusedStyleAttributes(v as Button, it) else
                        applyUnfocusedStyleAttributes(v as Button, it)
                }
            }
        }

        // applyStyleAttributes returns the same button it is given, so both branches return view.
        return style?.let { applyStyleAttributes(view as Button, it) } ?: view as Button
    }

    private fun applyStyleAttributes(view: Button, style: TStyleClass): Button = view.run {
        // Clearing stateListAnimator stops state-driven animation from overriding the elevation
        // set below.
        stateListAnimator = null

        // The button starts in the unfocused look, which matches its state before it gains focus.
        applyUnfocusedStyleAttributes(this, style)

        ViewStyler.textAlignment(this, style.textAlignment)
        ViewStyler.textStrikeThrough(this, style.textStrikethrough)
        ViewStyler.textUnderline(this, style.textUnderline)
        ViewStyler.font(this, style.font)
        ViewStyler.textSize(this, style.textSize)
        ViewStyler.paddings(this, style.layout)
        ViewStyler.setElevation(this, style.elevation)
        // With transformationMethod cleared, a theme all-caps transformation is not applied, so
        // the text shows as given.
        transformationMethod = null
        this
    }

    private fun applyUnfocusedStyleAttributes(button: Button, style: TStyleClass) {
        ViewStyler.textColor(button, style.textColor, style.disabledTextColor)
        ViewStyler.border(button, style.cornerRadius, style.backgroundColor, style.borderWidth, style.borderColor, style.disabledBackgroundColor)
    }

    private fun applyFocusedStyleAttributes(button: Button, style: TStyleClass) {
        // Each focused value falls back on its own: a style with only focusedBackgroundColor gets
        // the new background but keeps the normal text color, border width and border color.
        ViewStyler.textColor(button, style.focusedTextColor ?: style.textColor, style.disabledTextColor)
        ViewStyler.border(button, style.cornerRadius, style.focusedBackgroundColor ?: style.backgroundColor, style.focusedBorderWidth ?: style.borderWidth, style.focusedBorderColor ?: style.borderColor, style.disabledBackgroundColor)
    }
}
