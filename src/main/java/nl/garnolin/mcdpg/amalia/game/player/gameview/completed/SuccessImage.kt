/*
 * Shows a circular image with a white ring, loaded through Coil's AsyncImage either from a remote
 * URL or from a local drawable resource. The kind of resource decides which model is handed to
 * Coil. The caller's color fills the circle behind the padded image.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

@Composable
internal fun SuccessImage(
    resource: AmaliaImageResource,
    backgroundColor: Color,
) {
    // A URL gets a full ImageRequest so that crossfade can be turned on, while a Local resource
    // passes its resId straight through as Coil's model.
    val model: Any? =
        when (resource) {
            is AmaliaImageResource.Url -> {
                // LocalContext.current can only be read during composition, so the request is
                // built here in the composable body.
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(resource.url)
                    .crossfade(true)
                    .build()
            }
            is AmaliaImageResource.Local -> resource.resId
        }
    // With a 150dp box and 30dp inner padding, the image fills a 90dp square in the centre, and
    // the 5dp white ring is drawn inside the 150dp bounds over the edge of the background.
    Box(
        modifier = Modifier.size(150.dp).clip(CircleShape).border(5.dp, Color.White, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Background comes before padding, so the caller's color covers the whole circle while
        // Crop fills only the inner area; a null contentDescription marks the image as decorative
        // for accessibility services.
        AsyncImage(
            model = model,
            contentDescription = null,
            modifier = Modifier.background(backgroundColor).fillMaxSize().padding(30.dp),
            contentScale = ContentScale.Crop,
        )
    }
}
