/*
 * Shows a premium badge image only when the auth level is SUBSCRIBED, at a fixed height chosen by
 * the size option and a width scaled from a 200x61 ratio. The preview helper wraps the large
 * variant in VideoPreview.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaIcons
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview

/**
 * For any auth level other than SUBSCRIBED, nothing is drawn, so the modifier has no effect.
 */
@Composable
internal fun AmaliaVideoAuthIcon(
    authLevel: AmaliaVideoAuthLevel,
    size: AmaliaVideoAuthIconSize = AmaliaVideoAuthIconSize.LARGE,
    modifier: Modifier = Modifier,
) {
    val icons = LocalAmaliaIcons.current

    // Keep the icon's original 200x61 aspect ratio at the requested height
    val originalWidth = 200.dp
    val originalHeight = 61.dp

    // Despite its name, this is the target height in dp, not a factor.
    val scale = when(size){
        AmaliaVideoAuthIconSize.SMALL -> 14.dp
        AmaliaVideoAuthIconSize.LARGE -> 24.dp
    }

    // Dividing Dp by Dp gives a plain Float ratio. LARGE gives 200 × 24/61 ≈ 78.7 dp, and SMALL
    // gives about 45.9 dp.
    val width = originalWidth * (scale / originalHeight)
    val height = scale

    if (authLevel == AmaliaVideoAuthLevel.SUBSCRIBED) {
        Image(
            painter = painterResource(icons.premium),
            contentDescription = StringKey.Common.ContentDescription.Premium.provideString(),
            modifier = modifier
                .size(width, height)
        )
    }
}

/**
 * Always uses LARGE, so SMALL never appears in this preview.
 */
@Composable
internal fun PreviewAmaliaVideoAuthIcon(
    authLevel: AmaliaVideoAuthLevel,
) {
    VideoPreview {
        AmaliaVideoAuthIcon(
            authLevel = authLevel,
            size = AmaliaVideoAuthIconSize.LARGE,
        )
    }
}
