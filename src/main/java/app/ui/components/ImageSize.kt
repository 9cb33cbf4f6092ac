package app.ui.components

import androidx.compose.ui.unit.Dp
import designsystem.ImageDimens

/**
 * Image size variants.
 * Defines the width and height for image components.
 */
sealed class ImageSize(val width: Dp, val height: Dp) {
    /**
     * Dimensions are read once, when the object is first initialised.
     */
    data object Large : ImageSize(
        width = ImageDimens.largeWidth(),
        height = ImageDimens.largeHeight(),
    )

    data object Medium : ImageSize(
        width = ImageDimens.mediumWidth(),
        height = ImageDimens.mediumHeight(),
    )
}
