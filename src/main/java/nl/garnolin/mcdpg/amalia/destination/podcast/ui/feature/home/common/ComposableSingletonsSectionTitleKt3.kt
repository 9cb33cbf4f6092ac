/*
 * Renders a SectionTitle with the fixed text "Title", skeleton mode off, 15 dp of horizontal
 * padding and a right-pointing arrow icon in the trailing slot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.ui.unit.dp

@Composable
internal fun SectionTitlePreviewContent() {
  // The icon gets a null content description, so accessibility services treat it as decorative.
  SectionTitle(
    title = "Title",
    showAsSkeleton = false,
    modifier = Modifier.padding(horizontal = 15.dp),
    trailing = { Icon(Icons.Rounded.KeyboardArrowRight, null) },
  )
}
