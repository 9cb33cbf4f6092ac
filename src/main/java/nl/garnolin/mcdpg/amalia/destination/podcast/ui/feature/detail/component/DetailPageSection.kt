/*
 * Renders one section of a podcast detail page, picking the composable by the section's runtime
 * type: a hero becomes a DetailHeader, an episode becomes a PodcastEpisodeTile, and any other
 * value, null included, draws nothing. Every user interaction is turned into a PodcastDetailAction
 * and sent to the single onAction callback, so the caller owns all handling. Tile width depends on
 * device info read from the composition local. A preview renders the hero mock inside the preview
 * root.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getDetailActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDestinationDetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

/**
 * showAsSkeleton is passed unchanged to whichever composable is drawn, and it defaults to false.
 */
@Composable public fun DetailPageSection(
    item: AmaliaPodcastDestinationDetailPageSection?,
    favouritesParameters: FavouritesParameters,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastDetailAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    val deviceInfo = LocalAmaliaDeviceInfo.current
    val isTablet = deviceInfo.isTablet
    // On tablets episode tiles take 70% of the available width, otherwise the full width; the hero
    // header does not use this value.
    val widthFill = if (isTablet) .7f else 1f

    when (item) {
        is AmaliaPodcastDestinationDetailPageSection.Hero -> {
            // The listen action carries the hero's call-to-action text. The trailer callback sends
            // PlayTrailer only when the hero has a trailerEpisodeId; when that id is null, the
            // click is ignored.
            DetailHeader(
                detailHighlight = item,
                favouritesParameters = favouritesParameters,
                onExpandDescriptionClick = {
                    onAction(
                        PodcastDetailAction.ShowHeroInfo(item),
                    )
                },
                onListenClick = {
                    onAction(
                        PodcastDetailAction.PlayFirstEpisode(item.callToActionText),
                    )
                },
                onTrailerClick = { ctaText ->
                    item.trailerEpisodeId?.let { trailerEpisodeId ->
                        onAction(
                            PodcastDetailAction.PlayTrailer(ctaText, trailerEpisodeId),
                        )
                    }
                },
                showAsSkeleton = showAsSkeleton,
            )
        }

        is AmaliaPodcastDestinationDetailPageSection.Episode -> {
            val episode = item.episodeData

            // The action buttons are built from the episode, the bookmarking flag and onAction, so
            // button taps reach the same handler as the tile's own clicks.
            val buttons = episode.getDetailActions(isBookmarkingEnabled, onAction)

            PodcastEpisodeTile(
                episode = episode,
                onClick = {
                    onAction(
                        PodcastDetailAction.ShowEpisodeDetails(episode),
                    )
                },
                onPlayClick = {
                    onAction(
                        PodcastDetailAction.PlayEpisode(episode.id),
                    )
                },
                actions = buttons,
                modifier =
                    Modifier
                        .fillMaxWidth(widthFill)
                        .padding(horizontal = 10.dp),
                showAsSkeleton = showAsSkeleton,
            )
        }

        else -> {}
    }
}

/**
 * The preview uses empty favourites parameters, a no-op action handler and bookmarking turned on,
 * and it leaves skeleton mode at its false default.
 */
@Composable
public fun PreviewDetailPageSection() {
    PodcastDestinationPreviewRoot(content = {
        DetailPageSection(
            item = PodcastDestinationDetailMockData.detailHighlight,
            favouritesParameters = FavouritesParameters.EMPTY,
            isBookmarkingEnabled = true,
            onAction = {},
        )
    })
}
