/*
 * Applies style values from the view-engine model to Android views: colors, borders, fonts, sizes,
 * paddings and alignment, on whole views, on character ranges of a SpannableStringBuilder, and on
 * a ConstraintSet. The top-level companion holds whole-view helpers and three mutable fields
 * (appVersion, resources, appPackage) that every font helper reads, so these must be assigned
 * before fonts can be applied; until then font requests are skipped without error. Nested
 * interfaces group companion helpers by target: Span for text ranges, Action for click wiring to
 * ActionDelegate and AnalyticsDelegate, Constraint for ConstraintSet edits, then CheckBox, Image
 * and RadioButton. The Constraint helpers only change the ConstraintSet passed in, so it has an
 * effect only once that set is applied to a layout. Many helpers do nothing when their style value
 * is null, leaving whatever the view already had.
 */
package com.pellatix.temptationsdk.viewEngine

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.pellatix.temptationsdk.R
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.viewEngine.model.Alignment
import com.pellatix.temptationsdk.viewEngine.model.AlignmentHorizontal
import com.pellatix.temptationsdk.viewEngine.model.AlignmentVertical
import com.pellatix.temptationsdk.viewEngine.model.Font
import com.pellatix.temptationsdk.viewEngine.model.ImageContent
import com.pellatix.temptationsdk.viewEngine.model.Kind
import com.pellatix.temptationsdk.viewEngine.model.Layout
import com.pellatix.temptationsdk.viewEngine.model.MetaData
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.TextAlignment
import com.pellatix.temptationsdk.viewEngine.model.isTemplateVersionNotNullAndAtLeast
import com.pellatix.temptationsdk.viewEngine.model.isTemplateVersionNotNullAndExactly

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Has no state of its own; every member lives in a companion object or a nested type, so callers
 * use these functions statically.
 */
class ViewStyler {

    companion object {

        private const val LOG_TAG = "ViewStyler"

        /**
         * Shared, mutable and static: font and Span.textFont need this field and the next two to
         * be non-null before they apply a typeface. They are read at call time, so a later
         * reassignment affects only later calls.
         */
        var appVersion: Version? = null
        var resources: Resources? = null
        var appPackage: String? = null

        /**
         * A null color leaves the current background in place. A non-null string is passed to
         * Color.parseColor, which throws IllegalArgumentException if it cannot parse it, so
         * callers must pass a valid color string.
         */
        fun backgroundColor(view: View, backgroundColor: String?) {
            if (backgroundColor != null) {
                view.setBackgroundColor(Color.parseColor(backgroundColor))
            }
        }

        /**
         * Builds the background in layers: a GradientDrawable carries fill, corners and optional
         * stroke, and a RippleDrawable wraps it so presses show a light gray ripple over it. The
         * result replaces any earlier background, including one set by backgroundColor.
         */
        fun border(
            v: View,
            cornerRadius: Int?,
            _backgroundColor: String?,
            borderWidth: Int?,
            borderColor: String?,
            _disabledBackgroundColor: String?
        ) {
            // Falls back to a fully transparent background
            val backgroundColor = _backgroundColor ?: "#00000000"
            // When no disabled color is given, the enabled color is reused, so a disabled view
            // looks the same as an enabled one. If both colors are null, both states end up
            // transparent.
            val disabled = _disabledBackgroundColor ?: backgroundColor
            val gradientDrawable = GradientDrawable()

            // The stroke needs both width and color; if only one is given, no border is drawn.
            if (borderWidth != null && borderColor != null) {
                gradientDrawable.setStroke(borderWidth, Color.parseColor(borderColor))
            }
            cornerRadius?.let { gradientDrawable.cornerRadius = cornerRadius.toFloat() }

            // The fill is a state list built from the enabled and disabled colors, so the
            // background follows the view's enabled state without being set again.
            gradientDrawable.color = StyleUtil.createColorStateList(
                backgroundColor,
                disabled
            )

            // The gradient is the ripple's content, and no mask is passed, so the ripple draws
            // over the same drawable that holds the fill, corners and stroke.
            val rippleDrawable = RippleDrawable(
                StyleUtil.getPressedColorSelector(Color.LTGRAY,Color.LTGRAY),gradientDrawable,null
            )
            ViewCompat.setBackground(v, rippleDrawable)
        }

        /**
         * Skipped entirely unless the font and all three shared companion fields are set; the
         * typeface itself comes from Font.typeface.
         */
        fun font(view: TextView, font: Font?) {
            if (font != null && resources != null && appVersion != null && appPackage != null) {
                view.typeface = font.typeface(resources!!, appVersion!!, appPackage!!)
            }
        }

        /**
         * Same as the two-argument version with WRAP_CONTENT as the fallback when the style has no
         * height.
         */
        fun getProperHeightSize(style: TStyleClass?): Int {
            return getProperHeightSize(style, WRAP_CONTENT)
        }

        /**
         * Turns a layout height string into a LayoutParams size. "100%" gives MATCH_PARENT; any
         * other percent gives 0, which equals ConstraintSet.MATCH_CONSTRAINT, so a percent set by
         * Constraint.setHeight can size the view. Other strings are parsed as a float and
         * truncated, e.g. "48.9" gives 48.
         */
        fun getProperHeightSize(styleCls: TStyleClass?, defaultValue: Int): Int {
            val height = styleCls?.layout?.height

            height?.let {
                return if (it.contains("%")) {
                    if(it == "100%"){
                        MATCH_PARENT
                    } else {
                        0
                    }
                } else {
                    // A string that is not a number makes toFloat throw NumberFormatException.
                    it.toFloat()
                        .toInt()
                }
            }

            return defaultValue
        }

        /**
         * The fallback for a missing width depends on the template version: WRAP_CONTENT when
         * metaData isTemplateVersionNotNullAndAtLeast 2, otherwise MATCH_PARENT.
         */
        fun getProperWidthSize(style: TStyleClass?, metaData: MetaData?): Int {
            return getProperWidthSize(style, if(metaData isTemplateVersionNotNullAndAtLeast 2) WRAP_CONTENT else MATCH_PARENT)
        }

        /**
         * Uses the same rules as getProperHeightSize: "100%" gives MATCH_PARENT, other percents
         * give 0, e.g. "30%" gives 0, and numeric strings are truncated to an int.
         */
        fun getProperWidthSize(styleCls: TStyleClass?, defaultValue: Int): Int {
            val width = styleCls?.layout?.width

            width?.let {
                return if (it.contains("%")) {
                    if(it == "100%"){
                        MATCH_PARENT
                    } else {
                        0
                    }
                } else {
                    it.toFloat()
                        .toInt()
                }
            }

            return defaultValue
        }

        /**
         * Does nothing when layout or its paddings are null. Once paddings are present, every side
         * is set, and a missing side becomes 0, so it also clears any earlier padding on that
         * side.
         */
        fun paddings(view: View, layout: Layout?) {
            val paddings = layout?.paddings

            paddings?.let {
                view.setPadding(
                    it.left?.toInt() ?: 0,
                    it.top?.toInt() ?: 0,
                    it.right?.toInt() ?: 0,
                    it.bottom?.toInt() ?: 0
                )
            }
        }

        /**
         * A null elevation leaves the view's elevation as it is.
         */
        fun setElevation(view: View, elevation: Float?) {
            if (elevation != null)
                ViewCompat.setElevation(view, elevation)
        }

        /**
         * The alignment value is applied as the TextView's gravity directly, so it must already be
         * a Gravity flag combination.
         */
        fun textAlignment(view: TextView, textAlignment: TextAlignment?) {
            val textAlignmentGravity = textAlignment?.alignment

            textAlignmentGravity?.let {
                view.gravity = it
            }
        }

        /**
         * Uses a color state list so the text color follows the enabled state; whether a null
         * disabled color is accepted depends on StyleUtil.createColorStateList.
         */
        fun textColor(view: TextView, textColor: String?, disabledTextColor: String?) {
            if (textColor != null) {
                view.setTextColor(StyleUtil.createColorStateList(textColor, disabledTextColor))
            }
        }

        /**
         * Sets a single color for every state; any earlier state list on the view is replaced.
         */
        fun textColor(view: TextView, textColor: String?) {
            if (textColor != null) {
                view.setTextColor(Color.parseColor(textColor))
            }
        }

        /**
         * The TextView.textSize setter reads the value as sp. Span.textSize instead uses dip, so
         * the same number can render at a different size when the user changes the font scale.
         */
        fun textSize(view: TextView, textSize: Int?) {
            if (textSize != null) {
                view.textSize = textSize.toFloat()
            }
        }

        /**
         * Only ever adds the strike-through flag; null or false leaves a flag set earlier in
         * place.
         */
        fun textStrikeThrough(view: TextView, textStrikeThrough: Boolean?) {
            if (textStrikeThrough != null && textStrikeThrough)
                view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        /**
         * Like textStrikeThrough, this only adds the underline paint flag and never clears it.
         */
        fun textUnderline(view: TextView, textUnderline: Boolean?) {
            if (textUnderline != null && textUnderline)
                view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Helpers that style a character range [start, end) of a SpannableStringBuilder. Each uses
     * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the range later does not take
     * on the style.
     */
    interface Span {
        companion object {
            /**
             * Makes the range clickable. A click calls actionDelegate.onActionEvent first and
             * then, if the action has an event, sends that single event to the analytics delegate.
             * A null action adds nothing, not even the color span.
             */
            fun attachAction(
                span: SpannableStringBuilder,
                action: com.pellatix.temptationsdk.data.model.Action?,
                actionDelegate: ActionDelegate,
                start: Int,
                end: Int,
                analyticsDelegate: AnalyticsDelegate?,
                style: TStyleClass
            ) {
                if (action != null) {
                    val actionListener = View.OnClickListener {
                        LogDog.debug(tag = LOG_TAG) { "view clicked with action: $action" }
                        actionDelegate.onActionEvent(action)

                        action.event?.let {
                            analyticsDelegate?.onAnalyticsEvent(arrayOf(it))
                            LogDog.debug(tag = LOG_TAG) { "analytics event: $it" }
                        }
                    }
                    // ClickableSpan's default drawing applies link styling. After super, the
                    // override sets underline from style.textUnderline, so a null value means no
                    // underline even though this is a link.
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            actionListener.onClick(widget)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)

                            ds.isUnderlineText = style.textUnderline ?: false
                        }
                    }

                    // The text color is added as a TextAppearanceSpan with a one-entry state list.
                    // The empty state set matches every state, so the color applies whatever state
                    // the view is in. Size 0 and a null family leave size and font to other spans.
                    style.textColor?.let {
                        val states = arrayOf(IntArray(0))
                        val colors = intArrayOf(Color.parseColor(it))

                        val colorStateList = ColorStateList(states, colors)
                        span.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.NORMAL,
                                0,
                                null,
                                colorStateList
                            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // The clickable span covers exactly the same range as the color span.
                    span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            /**
             * A null color adds no span; an unparsable string makes Color.parseColor throw.
             */
            fun backgroundColor(span: SpannableStringBuilder, backgroundColor: String?, start: Int, end: Int
            ) {
                if (backgroundColor != null) {
                    span.setSpan(
                        BackgroundColorSpan(
                            Color.parseColor(
                                backgroundColor
                            )
                        ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            /**
             * Unlike the clickable path, this sets a plain foreground color with no state list.
             */
            fun textColor(span: SpannableStringBuilder, textColor: String?, start: Int, end: Int) {
                if (textColor != null) {
                    span.setSpan(
                        ForegroundColorSpan(Color.parseColor(textColor)),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            /**
             * Needs the same shared companion fields as the whole-view font helper; if any is
             * null, no span is added and the range keeps its inherited typeface.
             */
            fun textFont(span: SpannableStringBuilder, font: Font?, start: Int, end: Int) {
                if (font != null && resources != null && appVersion != null && appPackage != null) {
                    val typeface = font.typeface(resources!!, appVersion!!, appPackage!!)
                    span.setSpan(
                        CustomTypefaceSpan(font = typeface),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            /**
             * The size is read as dip because the second AbsoluteSizeSpan argument is true, e.g.
             * 16 becomes 16dp no matter what text scale the user sets.
             */
            fun textSize(span: SpannableStringBuilder, textSize: Int?, start: Int, end: Int) {
                if (textSize != null) {
                    span.setSpan(
                        AbsoluteSizeSpan(
                            textSize,
                            true
                        ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            /**
             * Adds a span only for true; null and false are treated alike.
             */
            fun textStrikeThrough(span: SpannableStringBuilder, textStrikeThrough: Boolean?, start: Int, end: Int
            ) {
                if (textStrikeThrough != null && textStrikeThrough) {
                    span.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            /**
             * Adds an UnderlineSpan only when the flag is true.
             */
            fun underline(span: SpannableStringBuilder, textUnderline: Boolean?, start: Int, end: Int
            ) {
                if (textUnderline != null && textUnderline) {
                    span.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * A span that swaps the paint's typeface. Typeface.create keeps the font's own style. Both
     * draw and measure states are updated, so the measured width matches the glyphs that are
     * drawn.
     */
    class CustomTypefaceSpan(val font: Typeface?) : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint?) = update(textPaint)
        override fun updateMeasureState(textPaint: TextPaint) = update(textPaint)

        private fun update(tp: TextPaint?) {
            if (tp != null) {
                tp.typeface = Typeface.create(font!!, font.style)
            }
        }
    }

    /**
     * Connects whole views to the action and analytics delegates through setOnClickListener, which
     * replaces any listener already on the view.
     */
    interface Action {
        companion object {
            /**
             * A null action leaves the view's current listener untouched. On click, the action
             * goes to actionDelegate before its event, if any, is sent to analytics as a
             * one-element array.
             */
            fun attachAction(
                view: View,
                actionDelegate: ActionDelegate,
                analyticsDelegate: AnalyticsDelegate?,
                action: com.pellatix.temptationsdk.data.model.Action?
            ) {
                action?.let {
                    view.setOnClickListener {
                        LogDog.debug(tag = LOG_TAG) { "view clicked with action: $action" }
                        actionDelegate.onActionEvent(action)

                        action.event?.let {
                            analyticsDelegate?.onAnalyticsEvent(arrayOf(it))
                            LogDog.debug(tag = LOG_TAG) { "analytics event: $it" }
                        }
                    }
                }
            }

            /**
             * The method copies the action object, this way we make sure we don't accidentally overwrite it with the infoMap which we send back.
             */
            fun attachActionWithInfo(
                view: View,
                actionDelegate: ActionDelegate,
                analyticsDelegate: AnalyticsDelegate?,
                action: com.pellatix.temptationsdk.data.model.Action?,
                dataFromRadioButton: TViewButton?
            ) {
                // The copy is made inside the listener, so every click starts again from the
                // unchanged action and values from the radio buttons are read when the click
                // happens, not when it is attached.
                action?.let {
                    view.setOnClickListener {
                        val actionCopy = com.pellatix.temptationsdk.data.model.Action(action.type, action.url, action.event, action.info)

                        // Only startSubscriptionWithParams is rewritten; every other type reaches
                        // the delegate as an unchanged copy. If the radio data or its map is null,
                        // info becomes null and the url stays as copied.
                        if (action.type == ActionType.startSubscriptionWithParams) {
                            actionCopy.info =
                                dataFromRadioButton?.valuesFromRadioButtonsMap
                            /**
                             * The first radio button value is used as the url.
                             */
                            (dataFromRadioButton?.valuesFromRadioButtonsMap?.values?.firstOrNull() as? String)?.let { url ->
                                actionCopy.url = url
                            }
                            // The type is lowered to startSubscription, so the delegate receives a
                            // plain subscription action with info and url already filled in from
                            // the radio buttons.
                            actionCopy.type = ActionType.startSubscription
                        }

                        LogDog
                            .debug(tag = LOG_TAG) { "view clicked with action: $actionCopy" }
                        actionDelegate
                            .onActionEvent(actionCopy)

                        // Analytics reads the event from the copy, which is the same as the
                        // original's because only info, url and type may change.
                        actionCopy.event?.let {
                            analyticsDelegate?.onAnalyticsEvent(arrayOf(it))
                            LogDog.debug(tag = LOG_TAG) { "analytics event: $it" }
                        }
                    }
                }
            }
        }
    }

    /**
     * Layout rules written into a ConstraintSet for a view identified by its id, so each view must
     * have an id before these run.
     */
    interface Constraint {
        companion object {
            /**
             * Only for the exact template version 1. Only Alignment.center has an effect,
             * centering the view horizontally in the parent; every other value leaves the set
             * unchanged.
             */
            fun alignment(nativeView: View, layout: Layout?, constraintSet: ConstraintSet, metaData: MetaData?) {
                if (metaData isTemplateVersionNotNullAndExactly 1) {
                    layout?.let { _layout ->
                        _layout.alignment?.let { alignment ->
                            when(alignment) {
                                Alignment.center -> {
                                    constraintSet.centerHorizontally(nativeView.id, PARENT_ID)
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
            }

            /**
             * Places one child on the horizontal axis for version 2 or later templates and returns
             * the updated didPushToEnd flag for the caller to pass to the next child. In a
             * horizontal container, the first right-aligned child gives the dummy view weight 1,
             * so it takes up the free space, and returns true; later right-aligned children do not
             * expand another dummy. A centered child returns false, so a later right-aligned child
             * can push again.
             */
            fun alignmentHorizontal(dummyViewId: Int, nextDummyViewId: Int?, containerView: View, currentView: View, didPushToEnd : Boolean, alignmentVertical: AlignmentVertical?, alignmentHorizontal: AlignmentHorizontal?, kind: Kind, constraintSet: ConstraintSet, constraintSides: TViewContainer.ConstraintSides, metaData: MetaData?) : Boolean {
                if(metaData isTemplateVersionNotNullAndAtLeast 2) {
                    // Applied first, before the requested alignment: if the container needs a
                    // cross-axis default, the child is centered on it.
                    alignOrthogonalDefault(false, alignmentVertical, alignmentHorizontal, kind, constraintSet, currentView)
                    return when(alignmentHorizontal) {
                        AlignmentHorizontal.left -> {
                            if(kind == Kind.verticalContainer) {
                                // In a vertical container, the horizontal axis is the cross axis,
                                // so left connects the child to the container's start side and the
                                // chain state does not change.
                                alignOrthogonal(constraintSet, currentView.id, containerView.id, constraintSides.constraintSideStart)
                            }
                            didPushToEnd
                        }
                        AlignmentHorizontal.center -> {
                            if(kind == Kind.horizontalContainer) {
                                // Centering along a horizontal container's main axis puts the
                                // child between the constraintStart and constraintEnd sides with
                                // bias 0.5 and packs the chain that starts at the next dummy view.
                                alignToCenter(constraintSet, currentView.id, nextDummyViewId, containerView, kind, constraintSides.constraintStart, constraintSides.constraintEnd)
                                false
                            } else {
                                alignOrthogonalToCenter(constraintSet, currentView.id, kind)
                                didPushToEnd
                            }
                        }
                        AlignmentHorizontal.right -> {
                            if(kind == Kind.verticalContainer) {
                                alignOrthogonal(constraintSet, currentView.id, containerView.id, constraintSides.constraintSideEnd)
                                didPushToEnd
                            } else if(!didPushToEnd) {
                                // e.g. with the flag false, the dummy is expanded and true is
                                // returned; a second right-aligned child then gets true and only
                                // returns it.
                                align(constraintSet, dummyViewId, kind)
                                true
                            } else didPushToEnd
                        }
                        else -> didPushToEnd
                    }
                }
                // Older or missing template versions change nothing and return the incoming flag.
                return didPushToEnd
            }

            /**
             * Mirrors alignmentHorizontal with the axes swapped: in a vertical container, the
             * vertical axis is the main axis and uses the dummy-view push and center logic, and in
             * other containers it is the cross axis.
             */
            fun alignmentVertical(dummyViewId: Int, nextDummyViewId: Int?, containerView: View, currentView: View, didPushToEnd : Boolean, alignmentVertical: AlignmentVertical?, alignmentHorizontal: AlignmentHorizontal?, kind: Kind, constraintSet: ConstraintSet, constraintSides: TViewContainer.ConstraintSides, metaData: MetaData?) : Boolean {
                if(metaData isTemplateVersionNotNullAndAtLeast 2) {
                    alignOrthogonalDefault(true, alignmentVertical, alignmentHorizontal, kind, constraintSet, currentView)
                    return when(alignmentVertical) {
                        AlignmentVertical.top -> {
                            if(kind != Kind.verticalContainer) {
                                // On the cross axis, top connects through constraintSideEnd and
                                // bottom through constraintSideStart, the reverse of the left and
                                // right mapping in alignmentHorizontal.
                                alignOrthogonal(constraintSet, currentView.id, containerView.id, constraintSides.constraintSideEnd)
                            }
                            didPushToEnd
                        }
                        AlignmentVertical.center -> {
                            if(kind != Kind.verticalContainer) {
                                alignOrthogonalToCenter(constraintSet, currentView.id, kind)
                                didPushToEnd
                            } else {
                                alignToCenter(constraintSet, currentView.id, nextDummyViewId, containerView, kind, constraintSides.constraintStart, constraintSides.constraintEnd)
                                false
                            }
                        }
                        AlignmentVertical.bottom -> {
                            if(kind != Kind.verticalContainer) {
                                alignOrthogonal(constraintSet, currentView.id, containerView.id, constraintSides.constraintSideStart)
                                didPushToEnd
                            } else if(!didPushToEnd) {
                                align(constraintSet, dummyViewId, kind)
                                true
                            } else didPushToEnd
                        }
                        else -> didPushToEnd
                    }
                }
                return didPushToEnd
            }

            /**
             * When the cross-axis alignment is missing, the child is centered on the cross axis.
             * For a vertical container this happens in the vertical pass when no horizontal
             * alignment is set; for a horizontal container, in the horizontal pass when no
             * vertical alignment is set. Otherwise it does nothing.
             */
            private fun alignOrthogonalDefault(isVertical: Boolean, rootAlignmentVertical: AlignmentVertical?, rootAlignmentHorizontal: AlignmentHorizontal?, containerKind: Kind, constraintSet: ConstraintSet, currentView: View) {
                if(isVertical && rootAlignmentHorizontal == null && containerKind == Kind.verticalContainer || !isVertical && rootAlignmentVertical == null && containerKind == Kind.horizontalContainer) {
                    alignOrthogonalToCenter(constraintSet, currentView.id, containerKind)
                }
            }

            private fun alignOrthogonal(constraintSet: ConstraintSet, currentViewId: Int, containerViewId: Int, constraintSide: Int) {
                // Connects the same side of child and container, e.g. start to start, so the child
                // is flush with that edge.
                constraintSet.connect(currentViewId, constraintSide, containerViewId, constraintSide)
            }

            /**
             * Weight 1 with a MATCH_CONSTRAINT size along the container's main axis lets the dummy
             * view take up the chain's free space.
             */
            private fun align(constraintSet: ConstraintSet, dummyView: Int, containerKind: Kind) {
                if(containerKind == Kind.verticalContainer) {
                    constraintSet.setVerticalWeight(dummyView, 1.0f)
                    constraintSet.constrainHeight(dummyView, MATCH_CONSTRAINT)
                } else {
                    constraintSet.setHorizontalWeight(dummyView, 1.0f)
                    constraintSet.constrainWidth(dummyView, MATCH_CONSTRAINT)
                }
            }

            /**
             * Centers on the cross axis against PARENT_ID, not the container view's id.
             */
            private fun alignOrthogonalToCenter(constraintSet: ConstraintSet, currentViewId: Int, containerKind: Kind) {
                if(containerKind == Kind.verticalContainer) {
                    constraintSet.centerHorizontally(currentViewId, PARENT_ID)
                } else {
                    constraintSet.centerVertically(currentViewId, PARENT_ID)
                }
            }

            /**
             * Centers the child between the given container sides with zero margins and bias 0.5.
             * The chain at the next view is then packed with bias 0, so it starts right after the
             * centered child. A missing next id skips that step; any container kind other than
             * vertical or horizontal changes nothing.
             */
            private fun alignToCenter(constraintSet: ConstraintSet, currentViewId: Int, nextViewId: Int?, containerView: View, containerKind: Kind, constraintSideStart: Int, constraintSideEnd: Int) {
                when(containerKind) {
                    Kind.verticalContainer -> {
                        constraintSet.centerVertically(
                            currentViewId,
                            containerView.id,
                            constraintSideStart,
                            0,
                            containerView.id,
                            constraintSideEnd,
                            0,
                            0.5f
                        )
                        nextViewId?.let {
                            constraintSet.setVerticalBias(nextViewId, 0f)
                            constraintSet.setVerticalChainStyle(nextViewId, CHAIN_PACKED)
                        }
                    }
                    Kind.horizontalContainer -> {
                        constraintSet.centerHorizontally(
                            currentViewId,
                            containerView.id,
                            constraintSideStart,
                            0,
                            containerView.id,
                            constraintSideEnd,
                            0,
                            0.5f
                        )
                        nextViewId?.let {
                            constraintSet.setHorizontalBias(nextViewId, 0f)
                            constraintSet.setHorizontalChainStyle(nextViewId, CHAIN_PACKED)
                        }
                    }
                    else -> {

                    }
                }
            }

            /**
             * Each side is set only when present, so a missing side keeps the margin already in
             * the set. Values are truncated through Double, e.g. 12.7 gives 12.
             */
            fun margins(nativeView: View, layout: Layout?, constraintSet: ConstraintSet) {
                layout?.margins?.let { margins ->
                    margins.left?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.START, it.toDouble().toInt()) }
                    margins.right?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.END, it.toDouble().toInt()) }
                    margins.top?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.TOP, it.toDouble().toInt()) }
                    margins.bottom?.let { constraintSet.setMargin(nativeView.id, ConstraintSet.BOTTOM, it.toDouble().toInt()) }
                }
            }

            /**
             * A percent height becomes a fraction of the parent, e.g. "50%" gives 0.5. Any other
             * string is parsed as a float and truncated to a fixed size.
             */
            fun setHeight(nativeView: View, layout: Layout?, constraintSet: ConstraintSet) {
                layout?.let { _layout ->
                    _layout.height?.let { _height ->
                        if (_height.contains("%")) {
                            constraintSet.constrainPercentHeight(nativeView.id, _height.replace("%", "").toFloat() / 100)
                        }
                        else {
                            constraintSet.constrainHeight(nativeView.id, _height.toFloat().toInt())
                        }
                    }

                    // A non-zero heightRatio turns the height into MATCH_CONSTRAINT and adds a
                    // ratio, e.g. 2 gives "w,2.0:1". A zero ratio returns from setHeight itself
                    // before the set is touched, since the return inside let is non-local.
                    _layout.heightRatio?.toFloat()?.let {
                        if (it == 0.0f) {
                            return
                        }
                        constraintSet.constrainHeight(nativeView.id, MATCH_CONSTRAINT)
                        constraintSet.setDimensionRatio(nativeView.id, "w,$it:1")
                    }
                }
            }

            /**
             * Uses the same percent and fixed-size parsing as setHeight, e.g. "25%" gives 0.25.
             */
            fun setWidth(nativeView: View, layout: Layout?, constraintSet: ConstraintSet) {
                layout?.let { _layout ->
                    _layout.width?.let { _width ->
                        if (_width.contains("%"))
                            constraintSet.constrainPercentWidth(nativeView.id, _width.replace("%", "").toFloat() / 100)
                        else
                            constraintSet.constrainWidth(nativeView.id, _width.toFloat().toInt())
                    }

                    // The ratio is written inverted as a Double, e.g. widthRatio 4 gives
                    // "w,1:0.25". Zero returns from setWidth first, so the division never runs.
                    _layout.widthRatio?.toFloat()?.let {
                        if (it == 0.0f) {
                            return
                        }
                        constraintSet.constrainWidth(nativeView.id, MATCH_CONSTRAINT)
                        constraintSet.setDimensionRatio(nativeView.id, "w,1:${1.0 / it}")
                    }
                }
            }
        }
    }

    interface CheckBox {
        companion object {
            /**
             * Only corner radius and stroke are set, with no fill color. The GradientDrawable is
             * still changed after wrapping, which takes effect because the wrapper draws the same
             * drawable.
             */
            fun border(
                v: android.widget.CheckBox,
                cornerRadius: Int?,
                borderWidth: Int?,
                borderColor: String?
            ) {
                val gradientDrawable = GradientDrawable()
                val wrappedDrawable: Drawable = DrawableCompat.wrap(gradientDrawable)

                cornerRadius?.let { gradientDrawable.cornerRadius = cornerRadius.toFloat() }
                if (borderWidth != null && borderColor != null) {
                    gradientDrawable.setStroke(borderWidth, Color.parseColor(borderColor))
                }
                ViewCompat.setBackground(v, wrappedDrawable)
            }

            /**
             * Tints only the check mark (the button drawable), not the background. The list is
             * built from both colors as given, even when they are null.
             */
            fun setTint(
                v: android.widget.CheckBox,
                backgroundColor: String?,
                disabledBackgroundColor: String?
            ) {
                v.buttonTintList =
                    StyleUtil.createColorStateList(
                        backgroundColor,
                        disabledBackgroundColor
                    )
            }
        }
    }

    interface Image {
        companion object {
            /**
             * A null imageContent leaves the view untouched. Otherwise bounds and scale type are
             * set first, so they apply whichever source loads the image.
             */
            fun addImage(v: ImageView, imageContent: ImageContent?, context: Context) {
                if (imageContent != null) {
                    v.adjustViewBounds = true
                    v.scaleType = imageContent.scaleType.toImageViewScaleType()

                    if (imageContent.url.contains("local://")) {
                        if (imageContent.url.contains(TViewImage.ImageResources.CHECK_MARK.value)) {
                            v.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_check
                                )
                            )
                        } else {
                            LogDog.error(tag = LOG_TAG) { "Unsupported local image: $imageContent.url" }
                        }
                    } else {
                        // Glide is started from a GlobalScope coroutine on the main dispatcher, so
                        // the request is posted rather than run inline, and the coroutine is not
                        // bound to the view's lifecycle.
                        GlobalScope.launch(Dispatchers.Main) {
                            Glide
                                .with(context)
                                .load(imageContent.url)
                                .listener(object :
                                    RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        LogDog.error(
                                            e,
                                            LOG_TAG
                                        ) { "Could not load image: $imageContent.url" }
                                        // Returning false lets Glide go on to its usual failure
                                        // handling for the target after the error is logged.
                                        return false
                                    }

                                    // Returning false lets Glide set the loaded drawable on the
                                    // ImageView as usual.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean = false
                                })
                                .into(v)
                        }
                    }
                }
            }
        }
    }

    interface RadioButton {
        companion object {
            /**
             * The tint list is built from the checked and disabled colors and applied only when
             * StyleUtil returns one, so a null result keeps the current tint.
             */
            fun setRadioColors(
                radioButton: android.widget.RadioButton,
                checkedColor: String?,
                disabledColor: String?
            ) {
                val colorStateList =
                    StyleUtil.createColorStateListChecked(
                        checkedColor,
                        disabledColor
                    )

                if (colorStateList != null) {
                    radioButton.buttonTintList = colorStateList
                }
                // The disabled color is also used as the text highlight color, and it must parse
                // with Color.parseColor when it is not null.
                if (disabledColor != null) {
                    radioButton.highlightColor = Color.parseColor(disabledColor)
                }
            }
        }
    }
}
