/*
 * Maps style names to Typeface style constants; Font looks names up with valueOf.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.graphics.Typeface

internal enum class FontStyle(val style: Int) {
    italic(Typeface.ITALIC),
    bold_italic(Typeface.BOLD_ITALIC),
    normal(Typeface.NORMAL),
    bold(Typeface.BOLD)
}
