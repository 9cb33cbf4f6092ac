/*
 * Bottom-bar item view that fills an icon and two labels from a MenuItemImpl and switches between
 * a compact checked look and a labeled unchecked look. initialize copies the checkable, checked,
 * enabled, icon, id, title and visibility values onto the view in that order. setChecked then
 * drives label colors, label visibility, icon placement and icon size. Text colors come from fixed
 * color resources rather than the appearance ids passed in, icon tinting is disabled, and the
 * region item's title is read from regionRepository, which must be assigned first.
 */
package com.pritefen.menu.sausage

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.pritefen.R
import kotlinx.coroutines.runBlocking
import app.region.RegionRepository

abstract class SausageMenuItemView(
    context: Context
) : SausageMenuBase(context) {

    // ============================
    //   VIEW BINDINGS
    // ============================

    private val iconView: ImageView =
        findViewById(R.id.cardicon)

    private val labelContainer: ViewGroup =
        findViewById(R.id.cardTextcontainer)

    private val labelView: TextView =
        findViewById(R.id.cardTextview)

    // Second label
    private val secondaryLabelView: TextView =
        findViewById(R.id.cardTextview2)


    private var itemData: MenuItemImpl? = null
    private var icon: Drawable? = null

    /**
     * Read only by setTitle for the region_world item; reaching that branch before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var regionRepository: RegionRepository

    /**
     * The view id is set before setTitle, so the nav_region check inside setTitle sees this item's
     * id.
     */
    override fun initialize(
        itemData: MenuItemImpl,
        position: Int
    ) {
        this.itemData = itemData

        // Starts the main label in the inactive color; setChecked just below may replace it.
        setTextColor(ContextCompat.getColor(context, R.color.sausage_text_inactive))

        setCheckable(itemData.isCheckable)
        setChecked(itemData.isChecked)
        isEnabled = itemData.isEnabled
        setIcon(itemData.icon)
        id = itemData.itemId
        setTitle(itemData.title)
        contentDescription = itemData.title
        visibility = if (itemData.isVisible) VISIBLE else GONE
    }

    // ============================
    //   GET ITEM DATA
    // ============================
    override fun getItemData(): MenuItemImpl? =
        itemData

    // ============================
    //   ACCESSIBILITY
    // ============================
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.setContentDescription(itemData?.title)
    }

    override fun setChecked(checked: Boolean) {
        // Pivots at the horizontal center and the text baseline so any scaling of the label stays
        // centered on its baseline.
        labelView.pivotX = (labelView.width / 2).toFloat()
        labelView.pivotY = labelView.baseline.toFloat()

        val orientation = resources.configuration.orientation

        if (checked) {
            labelView.setTextColor(resources.getColor(R.color.sausage_text_active, null))
            secondaryLabelView.setTextColor(resources.getColor(R.color.sausage_text_active, null))
            // Only portrait hides the label and centers the icon; in landscape a checked item
            // keeps its label and only the icon grows.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                labelContainer.visibility = GONE
                LayoutHelper.layoutView(iconView, 0, Gravity.CENTER)
            }
            setIconSize(resources.getDimensionPixelSize(R.dimen.sausage_size_menu_icon_big))
        } else {
            labelView.setTextColor(resources.getColor(R.color.sausage_text_inactive, null))
            secondaryLabelView.setTextColor(resources.getColor(R.color.sausage_text_inactive, null))
            // Unchecking always restores the label, while the icon returns to the top with
            // itemDefaultMargin only in portrait.
            labelContainer.visibility = VISIBLE
            if (orientation == Configuration.ORIENTATION_PORTRAIT)
                LayoutHelper.layoutView(iconView, itemDefaultMargin, Gravity.TOP or Gravity.CENTER)
            setIconSize(resources.getDimensionPixelSize(R.dimen.sausage_size_menu_icon_small))
        }


        refreshDrawableState()
        labelView.invalidate()
        isSelected = checked
    }

    // ============================
    //   ICON HANDLING
    // ============================
    override fun setIconTintList(tintList: ColorStateList?) {
        // No tinting is applied
    }

    override fun setIcon(icon: Drawable?) {
        // Compares by identity against the stored original, so passing the same drawable again
        // skips the copy below.
        if (icon === this.icon) return
        this.icon = icon

        var drawable: Drawable? = icon
        if (icon != null) {
            // A new drawable built from the constant state is mutated, so later changes stay off
            // the menu's own drawable; with no constant state the original itself is wrapped.
            val state = icon.constantState
            drawable = state?.newDrawable() ?: icon
            drawable = DrawableCompat.wrap(drawable).mutate()
        }

        iconView.setImageDrawable(drawable)
    }

    override fun setIconSize(iconSize: Int) {
        // Assumes a FrameLayout parent; reassigning the params makes the new size take effect.
        val params = iconView.layoutParams as FrameLayout.LayoutParams
        params.width = iconSize
        params.height = iconSize
        iconView.layoutParams = params
    }

    // ============================
    //   TEXT APPEARANCE
    // ============================
    override fun setTextAppearanceActive(activeTextAppearance: Int) {
        // The appearance argument is ignored; 1 selects uniform auto-sizing for both labels.
        labelView.setTextColor(resources.getColor(R.color.sausage_text_active, null))
        secondaryLabelView.setTextColor(resources.getColor(R.color.sausage_text_active, null))
        TextViewCompat.setAutoSizeTextTypeWithDefaults(labelView, 1)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(secondaryLabelView, 1)
    }

    override fun setTextAppearanceInactive(inactiveTextAppearance: Int) {
        labelView.setTextColor(resources.getColor(R.color.sausage_text_inactive, null))
        secondaryLabelView.setTextColor(resources.getColor(R.color.sausage_text_inactive, null))
    }

    /**
     * Takes a resolved color int, which is what initialize passes; like the ColorStateList
     * overload, it colors only the main label.
     */
    private fun setTextColor(colorStateList: Int?) {
        colorStateList?.let {
            labelView.setTextColor(it)
        }

    }

    override fun setTextColor(colorStateList: ColorStateList?) {
        colorStateList?.let {
            labelView.setTextColor(it)
        }
    }

    // ============================
    //   TITLE / TEXT HANDLING
    // ============================
    override fun setTitle(title: CharSequence?) {
        // The default typeface, 10sp size and single ellipsized line are reapplied on every title
        // change.
        setupLabel()
        if(id == R.id.region_world) {
            // runBlocking holds the calling thread until the repository returns, and the passed
            // title is replaced by the region-based one.
            runBlocking {
                val data = regionRepository.getActiveRegion()
                val title = MenuTitleUtils.getRegionTitleWithDefaults(data, false, 1, null)
                labelView.text = title
            }
        } else {
            labelView.text = title
        }
    }

    private fun setupLabel() = labelView.apply {
        typeface = Typeface.DEFAULT
        textSize = 10f
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    // ============================
    //   LAYOUT HELPERS
    // ============================
    companion object LayoutHelper {
        /**
         * Used only by setChecked; margin and gravity take effect inside the FrameLayout parent.
         */
        private fun layoutView(view: View, topMargin: Int, gravity: Int) {
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.topMargin = topMargin
            params.gravity = gravity
            view.layoutParams = params
        }
    }

    // ============================
    //   ITEM MARGIN
    // ============================
    private val itemDefaultMargin =
        resources.getDimensionPixelSize(R.dimen.sausage_menu_indicator_top_margin)
}
