/*
 * Renders one favourite podcast as a clickable tile with cover art, a title, a line showing either
 * the episode count or the subtitle, and an optional favourite toggle. The favourite state comes
 * from a flow that favouritesParameters looks up by the favourite's id. That single state drives
 * the visible button, a custom accessibility action and the spoken state description. The tile
 * replaces its children's semantics with its own, so screen readers announce it as one element. A
 * private preview builds mock data per theme, and two wrappers choose whether the toggle appears.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.favorite.FavoriteUiProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

@Composable
internal fun PodcastFavouriteTile(
    favourite: Favourite,
    favouritesParameters: FavouritesParameters,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onToggleFavourite: ((isFavourite: Boolean) -> Unit)? = null,
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    // Until the flow emits, the tile renders as not favourited, because the initial value is
    // false.
    val isFavourite by favouritesParameters.isFavourite(favourite.id).collectAsState(initial = false)

    val title = favourite.title
    // A non-null count of exactly 1 uses the singular string, and any other count, including 0,
    // uses the plural. A null count falls back to the subtitle, or to an empty string when that is
    // also null. For example, a count of 3 gives the plural string with count 3.
    val songs = favourite.episodeCount?.let { episodeCount ->
        when (episodeCount) {
            1 -> provideString(
                StringKey.Destination.Common.EpisodesCount.Singular(
                    count = episodeCount,
                ),
            )

            else -> provideString(
                StringKey.Destination.Common.EpisodesCount.Plural(
                    count = episodeCount,
                ),
            )
        }
    } ?: favourite.subtitle.orEmpty()

    // Passing null for onToggleFavourite hides the button and also drops the accessibility action
    // and the state description.
    val showFavoriteButton = onToggleFavourite != null

    // The lambda is keyed on both values, so the callback always receives the favourite state as
    // it was when invoked, not the state it should become.
    val onToggleFavouriteThis = remember(onToggleFavourite, isFavourite) {
        { onToggleFavourite?.invoke(isFavourite) }
    }

    val favouritePrompt = provideString(
        FavoriteUiProvider.getLabel(isFavourite),
    )

    // When the button is hidden the action is null, and listOfNotNull below then yields an empty
    // list. The label comes from favouritePrompt, which is derived from the same isFavourite key.
    val favoriteAction = remember(isFavourite) {
        if (!showFavoriteButton) {
            null
        } else {
            CustomAccessibilityAction(
                label = favouritePrompt,
            ) {
                onToggleFavouriteThis()
                // Returning true reports to the accessibility framework that the action was
                // handled.
                true
            }
        }
    }

    // Maps the boolean to the string key that is announced as the tile's state.
    val stateDescriptionKey: StringKey.Common.ContentDescription.Favorite = remember(isFavourite) {
        if (isFavourite) {
            StringKey.Common.ContentDescription.Favorite.IsFavorited
        } else {
            StringKey.Common.ContentDescription.Favorite.IsNotFavorited
        }
    }
    val stateDescription = provideString(stateDescriptionKey)

    val tileTapContentDescription = provideString(StringKey.Media.Audio.ClickLabel.OpenSeries)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .clickable(
                onClick = onClick,
                onClickLabel = tileTapContentDescription,
            )
            .background(colors.surface)
            .padding(10.dp)
            .clearAndSetSemantics {
                // clearAndSetSemantics discards the semantics of the texts and the button inside
                // the tile. Toggling therefore reaches accessibility services only through this
                // custom action.
                customActions = listOfNotNull(
                    favoriteAction,
                )

                if (showFavoriteButton) {
                    this.stateDescription = stateDescription
                }

                // Joins the title and the songs line with a period and a space, for example "Short
                // title. " followed by the episode-count text.
                contentDescription = "$title. $songs"
            },
    ) {
        CoverArt(favourite.imageUrl.orEmpty(), Modifier.size(124.dp))
        Spacer(Modifier.height(15.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            color = colors.titleText,
            style = typography.title,
            textAlign = TextAlign.Start,
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = songs,
            color = colors.bodyText,
            style = typography.smallBody,
            textAlign = TextAlign.Start,
        )

        // With a fixed tile height, such as the 350 dp in the preview, this weighted spacer pushes
        // the button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        if (showFavoriteButton) {
            Spacer(Modifier.height(15.dp))

            // Shares onToggleFavouriteThis with the accessibility action, so both paths report the
            // same state.
            PodcastFavouriteButton(
                isFavourite = isFavourite,
                toggleFavourite = { onToggleFavouriteThis() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 10.dp,
                    ),
            )
        }
    }
}

/**
 * Uses the first mock favourite. The Light theme gets a short title and a not-favourited flow,
 * while the Dark theme gets a long title and a favourited flow.
 */
@Composable
private fun PreviewPodcastFavouriteTile(
    type: MCDPGPodcastDestinationThemeType,
    onToggleFavourite: ((isFavourite: Boolean) -> Unit)?,
) {
    PodcastDestinationPreviewRoot(themeType = type) {
        val favourite = PodcastHomeMockData.favourites.items.first()
        PodcastFavouriteTile(
            favourite = favourite.copy(
                title = when (type) {
                    MCDPGPodcastDestinationThemeType.Light -> "Short title"
                    MCDPGPodcastDestinationThemeType.Dark -> "Long title multiple lines"
                },
            ),
            onClick = {},
            favouritesParameters = FavouritesParameters.EMPTY.copy(
                isFavourite = { flowOf(type == MCDPGPodcastDestinationThemeType.Dark) },
            ),
            modifier = Modifier
                .width(PodcastHomeDefaults.albumWidth)
                .height(350.dp),
            onToggleFavourite = onToggleFavourite,
        )
    }
}

@Composable
internal fun PreviewPodcastFavouriteTileSaved(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    // The no-op callback is non-null, so the toggle button and its accessibility action are shown.
    PreviewPodcastFavouriteTile(
        type = themeType,
        onToggleFavourite = {},
    )
}

@Composable
internal fun PreviewPodcastFavouriteTileTeaser(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    // A null callback hides the toggle and leaves the tile with only its open action.
    PreviewPodcastFavouriteTile(
        type = themeType,
        onToggleFavourite = null,
    )
}
