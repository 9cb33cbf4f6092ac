/*
 * Renders the same fixed SectionTitle as SectionTitlePreviewContent: the text "Title", no
 * skeleton, 15 dp of horizontal padding and a trailing right arrow icon.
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
internal fun SectionTitleSecondPreviewContent() {
  // With null as the icon's content description, screen readers do not announce it.
  SectionTitle(
    title = "Title",
    showAsSkeleton = false,
    modifier = Modifier.padding(horizontal = 15.dp),
    trailing = { Icon(Icons.Rounded.KeyboardArrowRight, null) },
  )
}
