/*
 * Maps a detail page hero section to a Favourite, passing its fields positionally with null as the
 * fifth argument.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

fun AmaliaPodcastDestinationDetailPageSection.Hero.toFavourite(): Favourite = Favourite(
    seriesId,
    title,
    imageUrl,
    description,
    null,
    contentCount
)
