/*
 * Draws a podcast playlist embed as a rounded card over a blurred image taken from the state, with
 * a header always on top and a body chosen by the state's section. The caller owns all data and
 * reacts to every user action through the callback lambdas. This function itself remembers only
 * the description's scroll position.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedSection
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

@Composable
public fun PodcastPlaylistEmbedContent(
    state: PodcastPlaylistEmbedState,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit,
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier,
    ) {
    // A missing image is still passed on as a non-null URL, while the fade below is chosen from
    // the original nullable value.
    BlurredImage(
        imageUrl = state.imageUrl.orEmpty(),
        // Without an image no overlay is drawn; with one, a dim overlay keeps the content readable
        fadeColor = if (state.imageUrl == null) {
            Color.Transparent
        } else {
            Color.Black.copy(alpha = 0.25f)
        },
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(PodcastPlaylistEmbedDefaults.backgroundColor)
            .fillMaxWidth(),
    ) {
        // Padding is applied on the top and both sides only, so nothing pads the bottom of the
        // card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header stays visible in every section, and it is the only place the toggle
            // callback is handed to.
            PodcastPlaylistEmbedHeader(state, onToggleAbout)

            // Any section other than these two draws only the header.
            when (state.section) {
                PodcastPlaylistEmbedSection.Main -> PodcastPlaylistEmbedSectionMain(
                    state = state,
                    onEpisodeClick = onEpisodeClick,
                    onPlayClick = onPlayClick,
                    onSeekChange = onSeekChange,
                    onSeekStop = onSeekStop,
                )

                // The scroll state is remembered inside this branch, so switching to another
                // section drops it and the description opens at the top again.
                PodcastPlaylistEmbedSection.Description -> Text(
                    text = state.description,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    color = AmaliaColors.white,
                )

                else -> Unit
            }
        }
    }
}

/**
 * Feeds fixed mock state and no-op callbacks, so taps and seeks change nothing on screen.
 */
@Composable
fun PreviewPodcastPlaylistEmbedContent() {
    PodcastPlaylistEmbedContent(
        state = PodcastPlaylistEmbedMockData.state,
        onEpisodeClick = {},
        onPlayClick = {},
        onSeekChange = {},
        onSeekStop = {},
        onToggleAbout = {},
    )
}
