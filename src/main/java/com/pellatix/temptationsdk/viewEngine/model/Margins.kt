/*
 * Four optional edge offsets. overrideNonNullParams builds a new instance in which the argument's
 * non-null edges win, and updateUnits rewrites each edge in place through getToPx.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.getToPx
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Margins(
    var top: Double?,
    var bottom: Double?,
    var left: Double?,
    var right: Double?
) {
    fun overrideNonNullParams(margins: Margins) = Margins(
        top = margins.top ?: this.top,
        bottom = margins.bottom ?: this.bottom,
        left = margins.left ?: this.left,
        right = margins.right ?: this.right,
    )

    fun updateUnits() {
        // Fractions are dropped before conversion, so 1.7 becomes 1 and then getToPx(1); a null
        // edge stays null.
        this.top = this.top?.toInt()?.getToPx()?.toDouble()
        this.bottom = this.bottom?.toInt()?.getToPx()?.toDouble()
        this.left = this.left?.toInt()?.getToPx()?.toDouble()
        this.right = this.right?.toInt()?.getToPx()?.toDouble()
    }
}
