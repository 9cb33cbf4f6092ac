package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.accessibility.AmaliaScreenReaderActiveProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A stateful embeddable Composable that displays a Podcast Playlist Embed.
 *
 * @param slug a single web-friendly ID to select which playlist to display.
 * @param modifier a [Modifier] to apply to the layout of the embeddable.
 */
@Composable
public fun PodcastPlaylistEmbed(
    slug: PodcastPlaylistSlug,
    modifier: Modifier = Modifier,
    // One view model per slug, keyed by the slug's string form
    viewModel: PodcastPlaylistEmbedViewModel = koinViewModel(key = slug.toString(), parameters = { parametersOf(slug) }, scope = AmaliaKoinScopeProvider.get()),
) {
    // The view model's state is collected into Compose state, so each new emission recomposes the
    // content below; the view model itself is reused for as long as the same slug key is passed.
    val state by viewModel.state.collectAsState()
    // The content is wrapped here so it can react to whether a screen reader is active.
    AmaliaScreenReaderActiveProvider {
        // Every user action is forwarded straight to the view model; this Composable keeps no
        // state of its own.
        PodcastPlaylistEmbedContent(
            state = state,
            onEpisodeClick = viewModel::onEpisodeClick,
            onPlayClick = viewModel::onPlayButtonClick,
            onSeekChange = viewModel::onSeekChange,
            onSeekStop = viewModel::onSeekStop,
            onToggleAbout = viewModel::onToggleAbout,
            modifier = modifier,
        )
    }
}
