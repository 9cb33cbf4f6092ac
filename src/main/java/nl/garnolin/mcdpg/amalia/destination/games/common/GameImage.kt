/*
 * Loads a game icon asynchronously with Coil from icon.src and uses icon.alt as the content
 * description. Crop scaling fills the size the caller's modifier sets. previewPlaceholder() is
 * shown when loading fails.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

@Composable
internal fun GameImage(icon: Image, modifier: Modifier = Modifier) {
    AsyncImage(
        model = icon.src,
        contentDescription = icon.alt,
        modifier = modifier,
        error = previewPlaceholder(),
        contentScale = ContentScale.Crop,
    )
}
