/*
 * Static helpers that turn color strings into ColorStateLists for enabled/disabled,
 * checked/unchecked and pressed states. Each string is parsed by Color.parseColor, which throws
 * IllegalArgumentException on a string it cannot parse.
 */
package com.pellatix.temptationsdk.viewEngine

import android.content.res.ColorStateList
import android.graphics.Color

interface StyleUtil {
    companion object {
        /**
         * Adds an entry only for each non-null color, enabled before disabled. If both colors are
         * null, the result is an empty ColorStateList.
         */
        fun createColorStateList(backgroundColor: String?, disabledBackgroundColor: String?): ColorStateList {
            var statesArray: Array<IntArray> = emptyArray()
            var colorsArray: IntArray = intArrayOf()

            if (backgroundColor != null) {
                statesArray += intArrayOf(android.R.attr.state_enabled)
                colorsArray += Color.parseColor(backgroundColor)
            }
            if (disabledBackgroundColor != null) {
                statesArray += intArrayOf(-android.R.attr.state_enabled)
                colorsArray += Color.parseColor(disabledBackgroundColor)
            }

            return ColorStateList(statesArray, colorsArray)
        }

        /**
         * Returns null only when both colors are null; otherwise a missing color falls back to the
         * other one. Example: backgroundColor "#FF0000" with a null disabled color gives "#FF0000"
         * for both checked and unchecked. A null backgroundColor with disabled "#000000" also
         * gives "#000000" for both.
         */
        fun createColorStateListChecked(backgroundColor: String?, disabledBackgroundColor: String?): ColorStateList? {
            if (backgroundColor == null && disabledBackgroundColor == null) return null

            val colorIfNullForChecked = backgroundColor ?: disabledBackgroundColor
            val colorForUnchecked = disabledBackgroundColor ?: colorIfNullForChecked

            var statesArray: Array<IntArray> = emptyArray()
            var colorsArray: IntArray = intArrayOf()

            statesArray += intArrayOf(android.R.attr.state_checked)
            colorsArray += Color.parseColor(colorIfNullForChecked)
            statesArray += intArrayOf(-android.R.attr.state_checked)
            colorsArray += Color.parseColor(colorForUnchecked)

            return ColorStateList(statesArray, colorsArray)
        }

        /**
         * Pressed, focused and activated all map to pressedColor. Android uses the first state set
         * that matches, and the empty set matches any state, so it must stay last as the fallback
         * to normalColor.
         */
        fun getPressedColorSelector(normalColor: Int, pressedColor: Int): ColorStateList {
            return ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_activated),
                    IntArray(0)
                ),
                intArrayOf(
                    pressedColor,
                    pressedColor,
                    pressedColor,
                    normalColor
                )
            )
        }
    }
}
