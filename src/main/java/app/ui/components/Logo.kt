package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import designsystem.Dimens
import designsystem.Res

/**
 * Logo or avatar image with consistent sizing and theming.
 *
 * Displays the image [id] scaled to the given [size], with circular clipping
 * and a themed border. [variant] does not affect the drawing.
 */
@Composable
fun Logo(
    variant: IndicatorShape,
    size: AvatarSize,
    id: Int,
) {
    // The border is drawn after clipping, so it follows the circle rather than the square image
    // bounds.
    Image(
        painter = painterResource(id = id),
        contentDescription = "avatar",
        modifier = Modifier
            .size(size.size)
            .clip(CircleShape)
            .border(Dimens.avatarBorderWidth, colorResource(id = Res.avatarBorder), CircleShape),
    )

}
