/*
 * Groups divider and hyperlink colors into one value with structural equality.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.ui.graphics.Color

data class ExtendedColors(val divider: Color, val hyperlink: Color, )
