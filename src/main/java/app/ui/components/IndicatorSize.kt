/*
 * Preset measurements for the video indicator: each object hands Dimens values and an icon
 * SizeToken to the sealed base, whose getters VideoIndicator reads to size its box, pulse and
 * icon.
 */
package app.ui.components

import theme.Dimens

sealed class IndicatorSize(
    private val baseSize: Float,
    private val haloSize: Float,
    private val iconSize: SizeToken,
    private val strokeWidth: Float
) {

    fun getHaloSize(): Float {
        return haloSize
    }

    fun getIconSize(): SizeToken {
        return iconSize
    }

    fun getStrokeWidth(): Float {
        return strokeWidth
    }

    fun getBaseSize(): Float {
        return baseSize
    }

    /**
     * The icon token does not grow with the preset: SmallSize uses SizeToken.Medium while
     * LargeSize uses SizeToken.Small.
     */
    object SmallSize : IndicatorSize(
        Dimens.smallIndicatorBase,
        Dimens.smallIndicatorHalo,
        SizeToken.Medium,
        Dimens.smallIndicatorStroke
    )

    object LargeSize : IndicatorSize(
        Dimens.largeIndicatorBase,
        Dimens.largeIndicatorHalo,
        SizeToken.Small,
        Dimens.largeIndicatorStroke
    )
}
