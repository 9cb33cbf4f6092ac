/*
 * Holds a style description read from JSON, in which every property is optional. One style can be
 * layered over another with overrideNonNullParams, which builds a new instance, and updateUnits
 * rescales size values of an instance in place.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.base.getToPx
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter for this class at build time.
 */
@JsonClass(generateAdapter = true)
data class TStyleClass(
    var textColor: String?,
    var backgroundColor: String?,
    var textAlignment: TextAlignment?,
    var textUnderline: Boolean?,
    var textStrikethrough: Boolean?,
    var layout: Layout?,
    var font: Font?,
    var cornerRadius: Int?,
    var borderWidth: Int?,
    var borderColor: String?,
    var disabledTextColor: String?,
    var disabledBackgroundColor: String?,
    var tableRatio: Int?,
    var elevation: Float?,
    var checkedColor: String?,
    var uncheckedColor: String?,
    var textSize: Int?,
    var focusedBackgroundColor: String?,
    var focusedTextColor: String?,
    var focusedBorderColor: String?,
    var focusedBorderWidth: Int?
) {
    /**
     * Returns this unchanged when newTStyle is null, and otherwise a new instance without
     * modifying either input. Example: this has textColor "A" and textSize 14, and newTStyle has
     * textColor null and textSize 18, so the result has textColor "A" and textSize 18.
     */
    fun overrideNonNullParams(newTStyle: TStyleClass?)= newTStyle?.let {
        // Each plain field takes the value from newTStyle when it is non-null and falls back to
        // this one; layout and font go through their own merge helpers.
        TStyleClass(
            textColor = it.textColor ?: this.textColor,
            backgroundColor = it.backgroundColor ?: this.backgroundColor,
            textAlignment = it.textAlignment ?: this.textAlignment,
            textUnderline = it.textUnderline ?: this.textUnderline,
            textStrikethrough = it.textStrikethrough ?: this.textStrikethrough,
            layout = this.layout.overrideNonNullLayout(it.layout),
            font = this.font.overrideNonNullFont(it.font),
            cornerRadius = it.cornerRadius ?: this.cornerRadius,
            borderWidth = it.borderWidth ?: this.borderWidth,
            borderColor = it.borderColor ?: this.borderColor,
            disabledTextColor = it.disabledTextColor ?: this.disabledTextColor,
            disabledBackgroundColor = it.disabledBackgroundColor ?: this.disabledBackgroundColor,
            tableRatio = it.tableRatio ?: this.tableRatio,
            elevation = it.elevation ?: this.elevation,
            checkedColor = it.checkedColor ?: this.checkedColor,
            uncheckedColor = it.uncheckedColor ?: this.uncheckedColor,
            textSize = it.textSize ?: this.textSize,
            focusedBackgroundColor = it.focusedBackgroundColor ?: this.focusedBackgroundColor,
            focusedTextColor = it.focusedTextColor ?: this.focusedTextColor,
            focusedBorderColor = it.focusedBorderColor ?: this.focusedBorderColor,
            focusedBorderWidth = it.focusedBorderWidth ?: this.focusedBorderWidth,
        )
    } ?: this


    /** Convert all defined number units from `dp` to `px` */
    fun updateUnits() {
        // Mutates this instance, so a second call converts already converted values again;
        // borderWidth, textSize and the other size fields are left as they are.
        cornerRadius = (cornerRadius)?.getToPx()
        // Elevation is truncated to Int before conversion, so 2.7 is converted as 2.
        elevation = (elevation)?.toInt()?.getToPx()?.toFloat()

        // A null layout is skipped; otherwise the layout converts its own values, then its
        // paddings and margins when they are present.
        layout?.let {
            it.updateUnits()

            it.paddings?.updateUnits()
            it.margins?.updateUnits()
        }
    }
}
