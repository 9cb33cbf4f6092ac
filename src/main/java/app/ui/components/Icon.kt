/*
 * Renders icons at sizes chosen by a SizeToken, either from a resource id carried by an IconType
 * or from a ready Painter. Both overloads resolve the token through getIconSize. Only the
 * resource-based overload can further scale that size with the font size.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.ui.util.scaleWithFontSize
import androidx.compose.material.Icon
import dimens.IconSizes

@Composable
fun Icon(
    modifier: Modifier = Modifier,
    type: IconType,
    size: SizeToken = SizeToken.Medium,
    contentDescription: String? = null,
    tint: Color = Color.White,
    scaleWithFontSize: Boolean = false
) {
    val iconSizeRaw = getIconSize(size)

    // When scaling is on, the raw dp value of the token size goes through scaleWithFontSize, and
    // its result becomes the drawn size.
    val iconSize = if (scaleWithFontSize) {
        scaleWithFontSize(iconSizeRaw.value)
    } else {
        iconSizeRaw
    }

    Icon(
        painter = painterResource(type.resId),
        contentDescription = contentDescription,
        modifier = modifier.size(iconSize),
        tint = tint
    )
}

@Composable
fun Icon(
    modifier: Modifier = Modifier,
    painter: Painter,
    size: SizeToken = SizeToken.Medium,
    contentDescription: String? = null,
    tint: Color = Color.White
) {
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.size(getIconSize(size)),
        tint = tint
    )
}

@Composable
fun getIconSize(iconSize: SizeToken): Dp {
    // The when is used as the return value, so it must cover every SizeToken. Adding a token
    // without a branch here stops compilation.
    return when (iconSize) {
        SizeToken.XxSmall -> IconSizes.xxSmall
        SizeToken.XSmall -> IconSizes.xSmall
        SizeToken.Small -> IconSizes.small
        SizeToken.Medium -> IconSizes.medium
        SizeToken.Large -> IconSizes.large
        SizeToken.XLarge -> IconSizes.xLarge
        SizeToken.XxLarge -> IconSizes.xxLarge
    }
}
