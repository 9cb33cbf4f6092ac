/*
 * Sealed set of button layouts, each fixing its content padding. Labeled styles also fix font size
 * and line height, so a when over the styles can cover every case.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** What a Button shows: a label (with an optional icon) or only an icon, and its padding. */
sealed class ButtonStyle(val contentPadding: PaddingValues) {
    sealed class Labeled(contentPadding: PaddingValues, val fontSize: TextUnit, val lineHeight: TextUnit) :
        ButtonStyle(contentPadding) {
        /**
         * 16dp at the sides and 8dp above and below, with 16sp text on a 20sp line.
         */
        data object TextStyleOnly : Labeled(PaddingValues(horizontal = 16.dp, vertical = 8.dp), 16.sp, 20.sp)
    }

    data object IconOnly : ButtonStyle(PaddingValues(8.dp))
}
