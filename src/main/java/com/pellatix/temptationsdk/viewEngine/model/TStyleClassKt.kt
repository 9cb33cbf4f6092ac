/*
 * Merges two optional style parts of the same type, where null on either side means there is
 * nothing to contribute. Each function returns the other value when one side is null, and
 * otherwise defers to the receiver's overrideNonNullParams with the newer value.
 */
package com.pellatix.temptationsdk.viewEngine.model

/**
 * When both sides are null the result is null. How two present values combine is decided by
 * overrideNonNullParams.
 */
internal fun Font?.overrideNonNullFont(newFont: Font?): Font? {
    return if (this == null) {
        newFont
    } else {
        if (newFont != null) {
            this.overrideNonNullParams(newFont)
        } else {
            this
        }
    }
}

internal fun Layout?.overrideNonNullLayout(newLayout: Layout?): Layout? {
    return if (this == null) {
        newLayout
    } else {
        if (newLayout != null) {
            this.overrideNonNullParams(newLayout)
        } else {
            this
        }
    }
}

internal fun Margins?.overrideNonNullMargins(newMargins: Margins?): Margins? {
    return if (this == null) {
        newMargins
    } else {
        if (newMargins != null) {
            this.overrideNonNullParams(newMargins)
        } else {
            this
        }
    }
}

internal fun Paddings?.overrideNonNullPaddings(newPaddings: Paddings?): Paddings? {
    return if (this == null) {
        newPaddings
    } else {
        if (newPaddings != null) {
            this.overrideNonNullParams(newPaddings)
        } else {
            this
        }
    }
}
