/*
 * Icon sides grow by 4 dp from 8 to 24, then by 8 dp up to 40; Dimensions holds the same numbers
 * without a unit.
 */
package dimens

import androidx.compose.ui.unit.dp

// Icon side lengths per SizeToken step.
object IconSizes {
    val xxSmall = 8.dp
    val xSmall = 12.dp
    val small = 16.dp
    val medium = 20.dp
    val large = 24.dp
    val xLarge = 32.dp
    val xxLarge = 40.dp
}
