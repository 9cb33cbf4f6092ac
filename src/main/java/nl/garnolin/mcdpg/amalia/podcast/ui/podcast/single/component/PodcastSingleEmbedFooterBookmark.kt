/*
 * Renders the tappable bookmark toggle: an icon and a label that switch between add and remove
 * variants based on state.isBookmarked. The whole row is one clickable button that reports the
 * bookmark state before the tap to onBookmarkClick, so the caller decides how to toggle and must
 * supply a new state for the UI to change. The ripple is turned off, and a separate click label
 * tells accessibility services which action a tap will perform.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R

@Composable
internal fun PodcastSingleEmbedFooterBookmark(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (Boolean) -> Unit
) {
    // clickable needs an interaction source when indication is null, and remember keeps the same
    // instance across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // This describes the action a tap will perform: Remove when the item is already bookmarked,
    // Add otherwise, and it becomes the row's click label.
    val bookmarkSemantics = if (state.isBookmarked) provideString(StringKey.Common.ContentDescription.Bookmark.Remove) else provideString(StringKey.Common.ContentDescription.Bookmark.Add)

    Row(
        modifier = Modifier
            .fillMaxHeight()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onBookmarkClick(state.isBookmarked) },
                onClickLabel = bookmarkSemantics,
                role = Role.Button
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        val bookmarkIcon = if (state.isBookmarked) {
            painterResource(R.drawable.mcdpg_ic_podcast_bookmark_saved)
        } else {
            painterResource(R.drawable.mcdpg_ic_podcast_bookmark_add)
        }
        Icon(
            painter = bookmarkIcon,
            contentDescription = null,
            tint = Color.White
        )
        // The visible label follows the icon choice but uses the Media audio strings, not the
        // content-description strings used for the click label.
        val bookmarkText = if (state.isBookmarked) provideString(StringKey.Media.Audio.Bookmark.Remove) else provideString(StringKey.Media.Audio.Bookmark.Add)

        Text(
            text = bookmarkText,
            fontSize = 14.sp,
            modifier = Modifier.semantics { contentDescription = bookmarkText },
            color = Color.White
        )
    }
}

@Preview(showBackground = true)
@Composable
internal fun PreviewPodcastSingleEmbedFooterBookmark() {
    // The preview uses the default mock state, so only the variant for that state's isBookmarked
    // value is shown.
    PodcastSingleEmbedFooterBookmark(
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {}
    )
}
