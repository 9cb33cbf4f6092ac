/*
 * Reads the size a box is given, builds an image URL sized to it, and passes that URL to the
 * caller's content inside the same box scope.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.model.Image

@Composable
fun AmaliaImageBox(
    image: Image?,
    modifier: Modifier = Modifier,
    density: Image.Density? = null,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable BoxWithConstraintsScope.(String?) -> Unit
) {
    BoxWithConstraints(modifier, contentAlignment = contentAlignment) {
        // An unbounded side, as inside a vertical scroll, gives null instead of Infinity, so
        // buildUrl only receives sizes that are known, in pixels.
        val width = constraints.takeIf { it.hasBoundedWidth }?.maxWidth
        val height = constraints.takeIf { it.hasBoundedHeight }?.maxHeight

        val url = image?.buildUrl(width, height, density)
        content(this, url)
    }
}
