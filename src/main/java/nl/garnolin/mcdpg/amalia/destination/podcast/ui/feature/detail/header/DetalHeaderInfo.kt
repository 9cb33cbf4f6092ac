/*
 * Renders the podcast detail page's hero header: title, expandable description and one image used
 * both as the podcast artwork and as the blurred background, plus a row of action buttons. The row
 * always shows the primary listen button, adds a trailer button only when the hero has a trailer
 * episode id, and adds a favourite toggle only when favourites are enabled. Favourite status is
 * read as a flow and collected into Compose state, which drives both the icon and what the toggle
 * reports. A preview entry point renders the header with mock data and no-op callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.flowOf

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.favorite.FavoriteUiProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.toFavourite
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.PodcastHero
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroPrimaryButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroSecondaryButtonIcon
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroSecondaryButtonText
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDestinationDetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
internal fun DetailHeaderInfo(
    hero: AmaliaPodcastDestinationDetailPageSection.Hero,
    onExpandDescriptionClick: () -> Unit,
    onListenClick: () -> Unit,
    onTrailerClick: (trailerCtaLabel: String) -> Unit,
    favouritesParameters: FavouritesParameters,
    isFavouritesEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // When favourites are disabled, a constant flowOf(false) is collected instead, so isFavourite
    // is never queried; the initial value false means the icon shows the not-favourited state
    // until the real flow emits.
    val isFavourited = when (isFavouritesEnabled) {
        true -> favouritesParameters.isFavourite(hero.seriesId)
        false -> flowOf(false)
    }.collectAsState(false)

    PodcastHero(
        title = hero.title,
        description = hero.description,
        podcastImageUrl = hero.imageUrl,
        backgroundImageUrl = hero.imageUrl,
        needsBlur = true,
        openFullDescription = onExpandDescriptionClick,
        actionRowContent = {
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // weight(1f) gives this button whatever width the secondary buttons leave, and
                // fillMaxHeight together with the Row's IntrinsicSize.Min height makes every
                // button as tall as the tallest one.
                PodcastHeroPrimaryButton(
                    text = hero.callToActionText,
                    onClick = onListenClick,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )

                // The trailer id only gates visibility; the click callback receives the resolved
                // button label rather than the id.
                hero.trailerEpisodeId?.let {
                    val buttonLabel = provideString(StringKey.Destination.Podcast.Common.PlayTrailer)
                    PodcastHeroSecondaryButtonText(
                        text = buttonLabel,
                        onClick = { onTrailerClick(buttonLabel) },
                        modifier = Modifier.fillMaxHeight(),
                    )
                }

                if (isFavouritesEnabled) {
                    // Snapshot of the state, so the toggle acts on what is currently shown
                    val isFavourite = isFavourited.value
                    // Both the icon and its accessibility label are picked from the same snapshot,
                    // so they always agree with each other.
                    val iconRes = FavoriteUiProvider.getIconRes(isFavourite)
                    val iconDescriptionRes = FavoriteUiProvider.getLabel(isFavourite)
                    // The click passes the hero mapped by toFavourite together with the favourite
                    // state rendered in this composition.
                    PodcastHeroSecondaryButtonIcon(
                        painter = painterResource(iconRes),
                        contentDescription = provideString(iconDescriptionRes),
                        onClick = { favouritesParameters.onToggleFavourite(hero.toFavourite(), isFavourite) },
                        modifier = Modifier.fillMaxHeight(),
                    )
                }
            }
        },
        modifier = modifier,
    )
}

/**
 * Callers choose isFavouritesEnabled to preview the row with or without the favourite icon;
 * FavouritesParameters.EMPTY supplies the status flow and the toggle handler.
 */
@Composable
fun PreviewDetailHeaderInfo(isFavouritesEnabled: Boolean) {
    PodcastDestinationPreviewRoot {
        DetailHeaderInfo(
            hero = PodcastDestinationDetailMockData.detailHighlight,
            onExpandDescriptionClick = {},
            onListenClick = {},
            onTrailerClick = {},
            favouritesParameters = FavouritesParameters.EMPTY,
            isFavouritesEnabled = isFavouritesEnabled,
        )
    }
}
