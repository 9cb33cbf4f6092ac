/*
 * Renders one podcast episode as a clickable tile with cover art, a title, an episode label, an
 * optional description and a row of controls at the bottom. Theme colors, typography and the
 * string provider come from composition locals. The episode actions and the play callback feed two
 * paths: the visible controls and a list of accessibility custom actions on the merged tile node.
 * A bookmark state description is attached only when a bookmark action is offered.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

/**
 * showAsSkeleton only adds the skeleton modifier; the click handler and the accessibility actions
 * stay attached either way.
 */
@Composable
fun PodcastEpisodeTile(
    episode: AmaliaPodcastDestinationEpisode,
    onClick: () -> Unit,
    onPlayClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val colors: PodcastDestinationColors = LocalPodcastDestinationTheme.current.colors
    val typography: PodcastDestinationTypography = LocalPodcastDestinationTheme.current.typography
    val stringProvider = LocalStringProvider.current

    // Rebuilt only when onPlayClick, actions or the string provider change. Each episode action
    // becomes a custom action labelled with its resolved string, and Play is appended last, so two
    // actions give a list of three entries ending in Play. Returning true reports the action as
    // handled.
    val accessibilityActions = remember(onPlayClick, actions, stringProvider) {
        actions.map { action ->
            CustomAccessibilityAction(stringProvider(action.label)) {
                action.onClick()
                true
            }
        }.plus(
            listOf(
                CustomAccessibilityAction(
                    stringProvider(StringKey.Common.ContentDescription.MediaAction.Play)
                ) {
                    onPlayClick()
                    true
                }
            )
        )
    }

    // Resolved on every composition from isBookmarked, even when no bookmark action exists; it is
    // attached to semantics only under the check below.
    val bookmarkStateDescription = provideString(
        if (episode.isBookmarked) {
            StringKey.Common.ContentDescription.Bookmark.IsBookmarked
        } else {
            StringKey.Common.ContentDescription.Bookmark.IsNotBookmarked
        }
    )

    val clickLabel = provideString(StringKey.Media.Audio.ClickLabel.OpenContent)
    // Remembering the wrapper keeps the same lambda instance across recompositions while onClick
    // is unchanged.
    val onTileClick: () -> Unit = remember(onClick) { { onClick() } }

    // Modifier order matters here. Clickable and semantics come before the top padding, so the
    // touch target and the merged accessibility node also cover the padded strip. The skeleton is
    // applied after the surface background.
    Column(
        modifier = modifier
            .testTag("PodcastEpisodeTile")
            .fillMaxWidth()
            .background(colors.surface)
            .skeleton(showAsSkeleton = showAsSkeleton)
            .clickable(onClickLabel = clickLabel, onClick = onTileClick)
            .semantics(mergeDescendants = true) {
                customActions = accessibilityActions
                // The bookmark state is announced only when an add or remove bookmark button is
                // among the actions; otherwise the tile carries no state description.
                if (actions.any { it is PodcastEpisodeAction.Button.AddBookmark || it is PodcastEpisodeAction.Button.RemoveBookmark }) {
                    stateDescription = bookmarkStateDescription
                }
            }
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CoverArt(
                episode.imageUrl,
                Modifier.size(72.dp),
                episode.seriesName
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                // The title and the description each stop at two lines and end with an ellipsis
                // when the text is longer.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = episode.title,
                    color = colors.titleText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.title
                )

                PodcastEpisodeLabel(
                    episode,
                    Modifier.fillMaxWidth()
                )
            }
        }

        // A null description leaves out this text entirely, and the weighted spacer below takes up
        // the remaining height.
        episode.description?.let { description ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                text = description,
                color = colors.bodyText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.largeBody
            )
        }

        // Pushes the controls to the bottom of the tile
        Spacer(Modifier.weight(1f))

        // The controls receive the same onPlayClick and actions as the accessibility list, so
        // tapping a control and using a screen-reader action trigger the same callbacks.
        PodcastEpisodeControls(
            episode,
            onPlayClick,
            actions,
            Modifier
                .fillMaxWidth()
                .padding(end = 10.dp)
        )
    }
}

@Composable
fun PreviewPodcastEpisodeTile(themeType: MCDPGPodcastDestinationThemeType) {
    PodcastDestinationPreviewRoot(themeType) {
    }
}
