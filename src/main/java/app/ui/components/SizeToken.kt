/*
 * Names the Dimensions scale steps from XxSmall to XxLarge, each case carrying its Float value.
 */
package app.ui.components

import designsystem.Dimensions

/**
 * value carries no unit; each Float is taken as-is from Dimensions.
 */
sealed class SizeToken(val value: Float) {
    data object XxSmall : SizeToken(Dimensions.xxSmall)
    data object XSmall : SizeToken(Dimensions.xSmall)
    data object Small : SizeToken(Dimensions.small)
    data object Medium : SizeToken(Dimensions.medium)
    data object Large : SizeToken(Dimensions.large)
    data object XLarge : SizeToken(Dimensions.xLarge)
    data object XxLarge : SizeToken(Dimensions.xxLarge)
}
