/*
 * Applies a case name to a string using the root locale, so results do not depend on the device
 * language; any other name returns the string unchanged. Also scales text units in sp.
 */
package app.ui.util

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

fun String.transformTextCase(textCase: String): String {
    return when (textCase) {
        "uppercase" -> uppercase(java.util.Locale.ROOT)
        "lowercase" -> lowercase(java.util.Locale.ROOT)
        else -> this
    }
}

/**
 * Scales [textUnit] by [factor].
 */
fun scaleTextUnit(factor: Float, textUnit: TextUnit): TextUnit =
    (textUnit.value * factor).sp
