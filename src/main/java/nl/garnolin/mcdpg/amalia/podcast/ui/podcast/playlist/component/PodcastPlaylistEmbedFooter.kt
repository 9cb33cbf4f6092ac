/*
 * Shows the elapsed and total time as one line of text, and only when the state marks the duration
 * visible; otherwise the row stays empty. On screen both times appear as their formatted text
 * joined by a slash. Screen readers instead get a localized progress phrase built from each time's
 * own content description.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

@Composable
public fun PodcastPlaylistEmbedFooter(
    state: PodcastPlaylistEmbedState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (state.isDurationVisible) {
            // Looked up inside the visibility check, so the string is built only when the text is
            // actually shown.
            val contDesc = provideString(
                StringKey.Common.ContentDescription.Progress(
                    current = state.position.contentDescription,
                    total = state.duration.contentDescription,
                ),
            )
            Text(
                modifier = Modifier.semantics { this.contentDescription = contDesc },
                text = "${state.position.formattedText} / ${state.duration.formattedText}",
                color = AmaliaColors.white,
                fontSize = 12.sp,
            )
        }
    }
}
