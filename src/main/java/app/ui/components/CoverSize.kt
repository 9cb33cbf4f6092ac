package app.ui.components

import androidx.compose.ui.unit.Dp
import designsystem.CoverDimens

/**
 * Represents predefined cover size variants with associated dimensions.
 *
 * Each subtype holds width and height values taken from CoverDimens.
 *
 * @property width The width dimension of the cover
 * @property height The height dimension of the cover
 */
sealed class CoverSize(val width: Dp, val height: Dp) {

    /**
     * Large cover size variant.
     */
    data object Large : CoverSize(
        width = CoverDimens.largeWidth(),
        height = CoverDimens.largeHeight(),
    )

    /**
     * Medium cover size variant.
     */
    data object Medium : CoverSize(
        width = CoverDimens.mediumWidth(),
        height = CoverDimens.mediumHeight(),
    )
}
