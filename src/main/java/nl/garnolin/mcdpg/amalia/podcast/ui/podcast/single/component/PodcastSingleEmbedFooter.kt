/*
 * Renders the footer row of an embedded single-podcast player from one PodcastSingleEmbedState.
 * The row shows an optional premium badge, a "position / duration" progress label and, when
 * bookmarking is enabled, a separator dot followed by the bookmark control from
 * PodcastSingleEmbedFooterBookmark. This composable never calls onBookmarkClick itself; it passes
 * it straight to that bookmark control. Accessibility is arranged so that the row is read as one
 * group and the spoken text replaces the visible strings.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Suppress("ModifierMissing")
@Composable
fun PodcastSingleEmbedFooter(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                // Screen readers visit all children of this row together before moving on to the
                // rest of the screen.
                isTraversalGroup = true
            }
    ) {
        if (state.isPremium) {
            // The badge is decorative, so a null description keeps screen readers silent on it.
            Image(
                painter = painterResource(state.premiumResId),
                contentDescription = null
            )
        }
        val elapsedDescription = state.position.contentDescription
        val totalDescription = state.duration.contentDescription
        // The "mm:ss / mm:ss" text reads poorly aloud, so the two spoken descriptions are placed
        // into the Progress sentence instead.
        val progressAccessibility = provideString(StringKey.Common.ContentDescription.Progress(elapsedDescription, totalDescription))
        Text(
            text = "${state.position.formattedText} / ${state.duration.formattedText}",
            fontSize = 14.sp,
            modifier = Modifier.clearAndSetSemantics { contentDescription = progressAccessibility },
            color = Color.White
        )

        if (state.isBookmarkEnabled) {
            Text(
                text = "•", // &#8226;
                modifier = Modifier.clearAndSetSemantics {},
                color = Color.White
            )

            PodcastSingleEmbedFooterBookmark(
                state = state,
                onBookmarkClick = onBookmarkClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PodcastSingleEmbedFooterPreview() {
    // The fixed 48dp height and black background make the white text and icons visible in the
    // preview.
    PodcastSingleEmbedFooter(
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {},
        Modifier
            .height(48.dp)
            .background(Color.Black)
    )
}
