/*
 * Shows podcast details in an overlay: a scrollable column with the header, an optional
 * description card and bottom spacing, with a small pill-shaped handle drawn over its top edge
 * that calls onDismiss when tapped. Both children sit in one Box, so the handle overlaps the
 * column. Semantics traversal indices make screen readers reach the handle (index 1) before the
 * content group (index 2), even though the handle is declared after the column. Typography and
 * colors come from LocalPodcastDestinationTheme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastInfoOverlayContent(
    podcastInfo: PodcastInfo,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Typography and colors are read once here, so the header text, description card and handle
    // all use the same theme values.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    Box(
        modifier = modifier
    ) {
        // Background is applied after verticalScroll, so it covers the whole scrolled content and
        // not just the visible viewport.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .background(colors.background)
                    .semantics {
                        // Treating the column as one traversal group keeps its children together
                        // for screen readers, ordered against the handle by traversalIndex.
                        isTraversalGroup = true
                        traversalIndex = 2f // bottom sheet content as second
                    }
        ) {
            PodcastInfoOverlayHeader(podcastInfo = podcastInfo)

            // When description is null no card is emitted, and the header is followed directly by
            // the bottom spacer.
            podcastInfo.description?.let { description ->
                Column(modifier = Modifier.padding(10.dp)) {
                    Text(
                        text = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colors.surface)
                            .padding(15.dp),
                        color = colors.infoOverlayText,
                        style = typography.largeBody
                    )
                }
            }
            // Platform spacing plus navigation bar insets keep the last content clear of the
            // system navigation bar once scrolled to the end.
            Spacer(
                modifier = Modifier.amaliaPlatformSpacing().navigationBarsPadding()
            )
        }

        // Resolved here, outside the semantics block, so that block only assigns a plain string.
        val closeDescription = provideString(
            key = StringKey.Common.ContentDescription.Close
        )
        // A 50 by 5 dp pill centred 10 dp from the top; declared after the column, so it draws
        // above it and takes taps there.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 10.dp)
                .height(5.dp)
                .width(50.dp)
                .background(colors.infoOverlayHandle, CircleShape)
                .clickable(onClick = { onDismiss() })
                .semantics {
                    role = Role.Button
                    contentDescription = closeDescription
                    traversalIndex = 1f // drag handle first
                }
        )
    }
}

/**
 * DevicePreviews marks this for preview rendering, and PodcastDestinationPreviewRoot wraps
 * whatever its lambda emits.
 */
@Composable
@DevicePreviews
public fun PreviewPodcastInfoOverlayContent() {
    PodcastDestinationPreviewRoot {
    }
}
