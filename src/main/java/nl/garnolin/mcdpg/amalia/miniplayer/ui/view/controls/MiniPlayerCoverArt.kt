/*
 * Shows artwork as a 40 dp square with corners rounded by the current miniplayer theme, loaded
 * through Coil and cropped to fill. A preview function places it on a black background inside
 * PreviewRoot for a given theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

/**
 * The error painter defaults to previewPlaceholder(); callers may pass another painter or null.
 */
@Composable
fun MiniplayerCoverArt(
    image: String,
    placeholder: Painter? = previewPlaceholder()
) {
    // Read from LocalMiniplayerTheme, so the rounding follows whichever theme is provided above
    // this call.
    val artworkCornerRadius = LocalMiniplayerTheme.current.dimens.artworkCornerRadius
    // A null content description marks the artwork as decorative for accessibility. Crop scales
    // the image to cover the whole square and trims the overflow.
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = Modifier.size(40.dp).clip(RoundedCornerShape(artworkCornerRadius)),
        // shown when the image cannot be loaded
        error = placeholder,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun PreviewMiniplayerCoverArt(theme: MCDPGMiniplayerThemeData) {
    PreviewRoot(theme) {
        Box(Modifier.background(Color.Black)) {
            // Only the image is passed, so the default placeholder serves as the error painter.
            MiniplayerCoverArt("none")
        }
    }
}
