/*
 * Draws a full-width heading row for a podcast home section, with optional trailing content at the
 * row's end. The title can be hidden behind a skeleton placeholder while content loads, and the
 * trailing slot is then left out. Colours and the font family come from the current podcast
 * destination theme. Two preview functions render it inside the preview root for a given theme
 * type, one with only a title and one with a trailing action label.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun SectionTitle(
    title: String,
    showAsSkeleton: Boolean = false,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = {}
) {
    // Typography and colours are read from the same composition local, so both follow whichever
    // theme the nearest provider supplies.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    // The caller's modifier is applied first, and the minimum height of 50dp and full width are
    // added after it.
    Row(
        modifier = modifier
            .heightIn(min = 50.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title only the width left after the trailing content is measured,
        // so the trailing content keeps its own size and SpaceBetween has no effect while it is
        // present.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .skeleton(showAsSkeleton = showAsSkeleton)
                .semantics { heading() },
            color = colors.titleText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = typography.titleFontFamily,
            lineHeight = 31.sp,
            overflow = TextOverflow.Ellipsis
        )
        // The trailing content is hidden while the skeleton is shown
        if (!showAsSkeleton) trailing()
    }
}

/**
 * Uses the defaults, so no skeleton is shown and the trailing slot is empty.
 */
@Composable
fun PreviewSectionTitle(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        SectionTitle(title = "Best beluisterd")
    }
}

/**
 * Shows the trailing slot filled with an action label coloured from the theme's sectionTitleAction
 * colour.
 */
@Composable
fun PreviewSectionTitleWithBelow(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        SectionTitle(
            title = "Best beluisterd",
            trailing = {
                Text(
                    text = "VOLLEDIGE LIJST",
                    color = LocalPodcastDestinationTheme.current.colors.sectionTitleAction
                )
            }
        )
    }
}
