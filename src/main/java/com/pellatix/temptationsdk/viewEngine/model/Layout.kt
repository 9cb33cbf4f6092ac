/*
 * Holds a view's size, ratio, alignment, padding and margin settings, which Moshi builds from
 * JSON. overrideNonNullParams merges a second layout into a new instance and leaves both inputs
 * unchanged, while updateUnits rewrites width and height in place.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.getToPx
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layout(
    var width: String?,
    var height: String?,
    var widthRatio: Float?,
    var heightRatio: Float?,
    var alignment: Alignment?,
    var alignmentHorizontal: AlignmentHorizontal?,
    var alignmentVertical: AlignmentVertical?,
    var paddings: Paddings?,
    var margins: Margins?
) {
    /**
     * Each non-null value in the argument wins over this one's, so a partial layout can patch a
     * full one; margins and paddings are merged by their own helpers.
     */
    fun overrideNonNullParams(layout: Layout) = Layout(
        width = layout.width ?: this.width,
        height = layout.height ?: this.height,
        widthRatio = layout.widthRatio ?: this.widthRatio,
        heightRatio = layout.heightRatio ?: this.heightRatio,
        margins = margins.overrideNonNullMargins(layout.margins),
        paddings = paddings.overrideNonNullPaddings(layout.paddings),
        alignment = layout.alignment ?: this.alignment,
        alignmentHorizontal = layout.alignmentHorizontal ?: this.alignmentHorizontal,
        alignmentVertical = layout.alignmentVertical ?: this.alignmentVertical,
    )

    /**
     * Values containing "%" are left as they are, so "50%" stays "50%"; "12.5" becomes 12 through
     * toFloat and toInt before getToPx, and text that is not a number throws
     * NumberFormatException.
     */
    fun updateUnits() {
        this.width?.takeIf {
            it.contains("%").not()
        }?.run {
            this@Layout.width = this.toFloat().toInt().getToPx().toString()
        }
        this.height?.takeIf {
            it.contains("%").not()
        }?.run {
            this@Layout.height = this.toFloat().toInt().getToPx().toString()
        }
    }
}
