/*
 * Adds one lazy-list item that shows a titled, horizontally scrolling row of favourite tiles, or
 * teaser tiles when the section has no favourites but does have teasers.
 * PodcastSeriesFavouritesCarousel works out that teaser mode once and uses it for the title
 * padding, for which list it renders and, through getOnToggleFavourite, for whether each tile gets
 * a toggle callback. Tile clicks and toggles go to the callbacks in FavouritesParameters. The two
 * previews call the extension inside a LazyColumn, one with an empty section and one with a single
 * teaser.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * LazyListScope extension for horizontal carousel of podcast favourites
 *
 * item
 * │
 * └── Column
 *     ├── SectionTitle
 *     ├── PodcastFavouritesInstruction
 *     └── Row ← horizontalScroll()
 *         ├── PodcastFavouriteTile
 *         └── ...
 */
public fun LazyListScope.PodcastSeriesFavouritesCarousel(
    section: AmaliaPodcastDestinationHomePageSection.Favourites,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    favouritesParameters: FavouritesParameters,
    isFavouritesEnabled: Boolean,
    showAsSkeleton: Boolean = false,
) {
    // When favourites are disabled nothing is added to the list, so the title and the trailing
    // section spacing disappear as well.
    if (!isFavouritesEnabled) return

    // Teaser mode needs both conditions. For example, 0 items and 3 teasers gives true and three
    // teaser tiles; 2 items and 3 teasers gives false, so the two items show and the teasers are
    // ignored; both empty gives false and an empty row.
    val showTeasers = section.items.isEmpty() && section.teasers.isNotEmpty()

    // The whole section is a single lazy item, so every tile is composed together rather than
    // lazily; only the vertical list around it is lazy.
    item {
        Column {
            // A null section title falls back to the localized default, and the extra 5dp bottom
            // padding is applied only in teaser mode.
            SectionTitle(
                title = section.title ?: provideString(StringKey.Destination.Podcast.Home.Favourites),
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .conditional(showTeasers) { padding(bottom = 5.dp) },
            )

            // In skeleton mode the instruction and its 5dp spacer are left out, while the title
            // and tiles still render with skeleton styling.
            if (!showAsSkeleton) {
                PodcastFavouritesInstruction(
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                )
                Spacer(modifier = Modifier.height(5.dp))
            }

            // Horizontal scrolling sits on this outer row, so the padding spacers inside it scroll
            // together with the tiles.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.Top,
            ) {
                // Leading and trailing spacers take the place of row padding, so at rest the first
                // and last tiles line up with the section padding but can scroll to the screen
                // edge.
                Spacer(Modifier.width(horizontalPadding))
                // IntrinsicSize.Min sets this row's height to the tallest tile's minimum intrinsic
                // height, and each tile's fillMaxHeight stretches it to that height, so the tiles
                // stay equally tall.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    (if (showTeasers) section.teasers else section.items).forEach { item ->
                        val onToggle = getOnToggleFavourite(showTeasers, favouritesParameters, item)
                        // Clicks go to onFavouriteClick in both modes; the modifier order puts the
                        // skeleton styling before the fixed album width and the full row height.
                        PodcastFavouriteTile(
                            favourite = item,
                            favouritesParameters = favouritesParameters,
                            onClick = { favouritesParameters.onFavouriteClick(item) },
                            modifier = Modifier
                                .skeleton(showAsSkeleton = showAsSkeleton)
                                .width(PodcastHomeDefaults.albumWidth)
                                .fillMaxHeight(),
                            onToggleFavourite = onToggle,
                        )
                    }
                }
                Spacer(Modifier.width(horizontalPadding))
            }

            // Section spacing comes after the row inside the same item, so it is also dropped when
            // favourites are disabled.
            Spacer(Modifier.height(PodcastHomeDefaults.sectionSpacing))
        }
    }
}

// Only teasers can be toggled from the carousel; regular favourites get no toggle handler.
private fun getOnToggleFavourite(
    showTeasers: Boolean,
    parameters: FavouritesParameters,
    favourite: Favourite,
): ((Boolean) -> Unit)? = if (showTeasers) {
    { isFavourite -> parameters.onToggleFavourite(favourite, isFavourite) }
} else {
    null
}

// ------------------ Preview ------------------

@Composable
public fun PreviewPodcastFavouritesCarousel(themeType: MCDPGPodcastDestinationThemeType) {
    // The preview root applies the given theme type around the lazy column.
    PodcastDestinationPreviewRoot(
        themeType = themeType,
    ) {
        // The preview section has neither items nor teasers, so it shows the title and instruction
        // over an empty row.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            PodcastSeriesFavouritesCarousel(
                section = AmaliaPodcastDestinationHomePageSection.Favourites(title = null, items = listOf(), teasers = listOf()),
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                favouritesParameters = FavouritesParameters(
                    isFavourite = { flowOf(false) },
                    onFavouriteClick = {},
                    onToggleFavourite = { _, _ -> },
                ),
                isFavouritesEnabled = true,
                showAsSkeleton = false,
            )
        }
    }
}

/**
 * A single teaser with no items puts the carousel in teaser mode, so the title gets its extra
 * bottom padding and the tile gets a toggle handler whose callback does nothing.
 */
@Composable
public fun PreviewPodcastFavouritesCarousel_Teasers(themeType: MCDPGPodcastDestinationThemeType) {
    PodcastDestinationPreviewRoot(
        themeType = themeType,
    ) {
        // The lazy column supplies the LazyListScope the carousel extension needs.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            PodcastSeriesFavouritesCarousel(
                section = AmaliaPodcastDestinationHomePageSection.Favourites(
                    title = null,
                    items = listOf(),
                    teasers = listOf(Favourite(id = "01", title = "", imageUrl = null)),
                ),
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                favouritesParameters = FavouritesParameters(
                    isFavourite = { flowOf(false) },
                    onFavouriteClick = {},
                    onToggleFavourite = { _, _ -> },
                ),
                isFavouritesEnabled = true,
                showAsSkeleton = false,
            )
        }
    }
}
