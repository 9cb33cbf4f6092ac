/*
 * Builds and styles an Android CheckBox from a deserialized view description and, once the
 * surrounding tree exists, ties the checkbox's checked state to the enabled state of a sibling
 * button. prepareView must run first, because it assigns view and parent and wires the action, the
 * focus listener and the style. linkInnerAction later casts view to CheckBox and finds the button
 * by the toggleButton id inside the given upper view. Focus changes swap between the focused and
 * unfocused style sets, and each focused value falls back to its unfocused counterpart when null.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TViewCheckBox constructor(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val textContent: TextContent?,
    @Json(name = "class") styleClass: String?,
    action: Action?,
    focusable: Boolean? = false,
    val checked: Boolean?,
    val toggleButton: String?
) : TView(kind, style, views, action, styleClass = styleClass, focusable = focusable), LinkInteraction {

    /**
     * Nothing happens when toggleButton is null or no view with that id is found; a match is cast
     * to TViewButton, so the id must name a button.
     */
    override fun linkInnerAction(upperTView: TView) {
        if (toggleButton != null) {
            val index = upperTView.getTViewById(toggleButton)
            if (index != null) {
                // Despite its name, index holds the found TView itself, not a position.
                val toggleButtonView = (index as TViewButton).view

                (view as CheckBox).setOnCheckedChangeListener { _, isChecked ->
                    toggleButtonView.isEnabled = isChecked
                }

                // The listener fires only on later changes, so this sets the button's initial
                // enabled state; with checked null the button keeps its current state until the
                // first toggle.
                if (checked != null) {
                    toggleButtonView.isEnabled = checked
                }
            }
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
    ): CheckBox {
        parent = tParentView
        // Each call creates a new CheckBox with a freshly generated id, replacing any earlier
        // view.
        view = CheckBox(context)
        view.id = View.generateViewId()
        (view as CheckBox).apply {
            text = textContent?.text
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
            // A null checked leaves the CheckBox at its default unchecked state.
            checked?.let { isChecked = it }
        }

        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        // Focusable setup runs only on API 26 and above; older releases skip it entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        view.setOnFocusChangeListener { v, hasFocus ->
            focusDelegate.onFocusUpdate(v, hasFocus)
            // Without a style only the focus delegate is told about the change.
            if (style != null) {
                if (hasFocus) {
                    applyFocusedStyleAttributes(v as CheckBox, style)
                } else {
                    applyUnfocusedStyleAttributes(v as CheckBox, style)
                }
            }
        }

        return if (style != null) {
            applyStyleAttributes(view as CheckBox, style)
        } else {
            view as CheckBox
        }
    }

    private fun applyStyleAttributes(view: CheckBox, style: TStyleClass): CheckBox {
        // The unfocused set is the baseline because a new view starts without focus.
        applyUnfocusedStyleAttributes(view, style)

        ViewStyler.font(view, style.font)
        ViewStyler.textSize(view, style.textSize)

        ViewStyler.CheckBox.setTint(view, style.backgroundColor, style.disabledBackgroundColor)

        ViewStyler.paddings(view, style.layout)

        ViewStyler.setElevation(view, style.elevation)

        return view
    }

    fun applyUnfocusedStyleAttributes(view: CheckBox, style: TStyleClass) {
        ViewStyler.CheckBox.border(view, style.cornerRadius, style.borderWidth, style.borderColor)
        ViewStyler.border(
            view, style.cornerRadius, style.backgroundColor,
            style.borderWidth, style.borderColor, style.disabledBackgroundColor
        )
        ViewStyler.textColor(view, style.textColor)
    }

    fun applyFocusedStyleAttributes(view: CheckBox, style: TStyleClass) {
        // Example: with focusedBorderWidth null and borderWidth 2, the border stays 2 when focused
        // and only the non-null focused values change.
        ViewStyler.CheckBox.border(
            view, style.cornerRadius, style.focusedBorderWidth ?: style.borderWidth,
            style.focusedBorderColor ?: style.borderColor
        )
        ViewStyler.border(
            view,
            style.cornerRadius, style.focusedBackgroundColor ?: style.backgroundColor,
            style.focusedBorderWidth ?: style.borderWidth,
            style.focusedBorderColor ?: style.borderColor, style.disabledBackgroundColor
        )
        ViewStyler.textColor(view, style.focusedTextColor ?: style.textColor)
    }
}
