/*
 * Models an image node of the view tree, read from JSON with "content" mapped to imageContent and
 * "class" to styleClass, and turns it into an Android ImageView. prepareView records the parent,
 * then creates and sizes the view and attaches the action. On API 26 and later it also sets
 * focusability. It then installs a focus listener and, when a style is given, applies the style
 * and image. The listener switches between the focused and unfocused border styles, both drawn
 * through ViewStyler.border.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewImage(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val imageContent: ImageContent?,
    val text: String?,
    @Json(name = "class") styleClass: String?,
    focusable: Boolean? = false,
    action: Action?
) : TView(
    kind = kind,
    style = style,
    views = views,
    focusable = focusable,
    styleClass = styleClass,
    action = action
) {
    enum class ImageResources(val value: String) {
        CHECK_MARK("checkmark"),
    }

    /**
     * Each focused property falls back to its normal one when unset. For example,
     * focusedBorderWidth null and borderWidth 2 gives a border of 2. Corner radius and the
     * disabled background are the same in both states.
     */
    fun applyFocusedStyleAttributes(v: ImageView, s: TStyleClass) {
        ViewStyler.border(
            v = v,
            cornerRadius = s.cornerRadius,
            _backgroundColor = s.focusedBackgroundColor ?: s.backgroundColor,
            borderWidth = s.focusedBorderWidth ?: s.borderWidth,
            borderColor = s.focusedBorderColor ?: s.borderColor,
            _disabledBackgroundColor = s.disabledBackgroundColor
        )
    }

    fun applyUnfocusedStyleAttributes(v: ImageView, s: TStyleClass) {
        ViewStyler.border(
            v = v,
            cornerRadius = s.cornerRadius,
            _backgroundColor = s.backgroundColor,
            borderWidth = s.borderWidth,
            borderColor = s.borderColor,
            _disabledBackgroundColor = s.disabledBackgroundColor
        )
    }

    /**
     * Starts from the unfocused look because a new view has no focus, then adds paddings from the
     * layout, elevation and the image content.
     */
    private fun applyStyleAttributes(v: ImageView, s: TStyleClass, imageContent: ImageContent?, context: Context): ImageView {
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.paddings(
            view = v,
            layout = s.layout
        )
        ViewStyler.setElevation(v, s.elevation)
        ViewStyler.Image.addImage(v, imageContent, context)

        return v
    }

    fun prepareView(context: Context, tParentView: TView?, style: TStyleClass?, actionDelegate: ActionDelegate, analyticsDelegate: AnalyticsDelegate?, focusDelegate: FocusDelegate, metaData: MetaData?): ImageView {
        // set parent
        this.parent = tParentView

        // Create new image view
        this.view = ImageView(context)
        // A fresh generated id lets the view be referenced by id inside its parent layout.
        this.view.id = View.generateViewId()
        this.view.layoutParams = ConstraintLayout.LayoutParams(
            ViewStyler.getProperWidthSize(style, ViewGroup.LayoutParams.WRAP_CONTENT),
            ViewStyler.getProperHeightSize(style, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        // Set the action
        ViewStyler.Action.attachAction(
            view = this.view,
            actionDelegate = actionDelegate,
            analyticsDelegate = analyticsDelegate,
            action = this.action
        )
        // setInternalViewFocusable is called only on API 26 (O) and above; on older versions the
        // ImageView keeps its default focusability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, this.focusable)
        }

        this.view.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {

                // The delegate hears about every focus change before any restyling, even when
                // there is no style.
                focusDelegate.onFocusUpdate(v, hasFocus)

                style?.let {
                    if (hasFocus) {
                        // The cast holds because this listener is attached only to the ImageView
                        // created above.
                        applyFocusedStyleAttributes(v as ImageView, style)
                    } else {
                        applyUnfocusedStyleAttributes(v as ImageView, style)
                    }
                }
            }
        }

        // Return image with applied style
        return style?.let { applyStyleAttributes(this.view as ImageView, style, this.imageContent, context) } ?: this.view as ImageView
    }
}
