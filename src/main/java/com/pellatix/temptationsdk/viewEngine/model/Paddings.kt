package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.getToPx
import com.squareup.moshi.JsonClass

/**
 * @property top In dps until [updateUnits] converts it to pixels
 * @property bottom In dps until [updateUnits] converts it to pixels
 * @property left In dps until [updateUnits] converts it to pixels
 * @property right In dps until [updateUnits] converts it to pixels
 */
@JsonClass(generateAdapter = true)
data class Paddings(
    var top: Double?,
    var bottom: Double?,
    var left: Double?,
    var right: Double?
) {
    /**
     * Returns a new instance; each side takes the argument's value unless that is null, then keeps
     * this one's. Neither input is changed.
     */
    fun overrideNonNullParams(paddings: Paddings): Paddings {
        return Paddings(
            top = paddings.top ?: this.top,
            bottom = paddings.bottom ?: this.bottom,
            left = paddings.left ?: this.left,
            right = paddings.right ?: this.right
        )
    }

    /**
     * Converts in place and is not idempotent, so call it once; a second call would scale pixels
     * again. Fractions are truncated first: 1.7 dp becomes 1 dp before conversion.
     */
    fun updateUnits() {
        top = top?.let { it.toInt().getToPx().toDouble() }
        bottom = bottom?.let { it.toInt().getToPx().toDouble() }
        left = left?.let { it.toInt().getToPx().toDouble() }
        right = right?.let { it.toInt().getToPx().toDouble() }
    }
}
