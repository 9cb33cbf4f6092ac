/*
 * Converts a tile response into one of five tile models chosen by its type, and maps the link
 * through the shared link mapper for every kind. The bar, square, responsive and live kinds share
 * id, title, image, link and auth level. Posters instead use showId, a nullable title and a label,
 * and live tiles add optional event times. Types without a branch return null.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveEventData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveTileData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPosterData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkResponsiveData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkSquareData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkTileComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkTileResponse
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel

internal class KijkTileMapper(private val linkMapper: KijkLinkMapper) {

    fun map(tile: KijkTileResponse): AmaliaKijkTileComponent? {
        // Returning null here lets the section mapper's mapNotNull drop tiles of unsupported types
        // instead of failing the whole section.
        return when (tile.type) {
            KijkTileResponse.TileType.Poster -> mapVideoPoster(tile)
            KijkTileResponse.TileType.Square -> mapVideoSquare(tile)
            KijkTileResponse.TileType.Bar -> mapVideoBar(tile)
            KijkTileResponse.TileType.LiveEvent -> mapVideoLiveTile(tile)
            KijkTileResponse.TileType.Responsive -> mapVideoResponsiveTile(tile)
            else -> null
        }
    }

    /**
     * A missing title becomes an empty string here and in the bar, square and responsive builders.
     * liveEvent stays null unless the response has one, in which case both millisecond timestamps
     * are copied unchanged.
     */
    private fun mapVideoLiveTile(tile: KijkTileResponse): AmaliaKijkLiveTileData {
        return AmaliaKijkLiveTileData(
            id = tile.assetId.toString(),
            title = tile.title ?: "",
            image = tile.image,
            link = linkMapper.map(tile.link),
            authLevel = AmaliaVideoAuthLevel.from(tile.authLevel),
            liveEvent = tile.liveEvent?.let { liveEvent ->
                AmaliaKijkLiveEventData(
                    startDateTime = liveEvent.startDateTimestampMs,
                    endDateTime = liveEvent.endDateTimestampMs
                )
            }
        )
    }

    /**
     * Bar, square and responsive tiles read the same fields in the same way; only the model type
     * differs, so a field change must be made in all three.
     */
    private fun mapVideoBar(tile: KijkTileResponse): AmaliaKijkBarData {
        return AmaliaKijkBarData(
            id = tile.assetId.toString(),
            title = tile.title ?: "",
            duration = tile.durationMs,
            image = tile.image,
            link = linkMapper.map(tile.link),
            authLevel = AmaliaVideoAuthLevel.from(tile.authLevel)
        )
    }

    private fun mapVideoSquare(tile: KijkTileResponse): AmaliaKijkSquareData {
        return AmaliaKijkSquareData(
            id = tile.assetId.toString(),
            title = tile.title ?: "",
            duration = tile.durationMs,
            image = tile.image,
            link = linkMapper.map(tile.link),
            authLevel = AmaliaVideoAuthLevel.from(tile.authLevel)
        )
    }

    private fun mapVideoResponsiveTile(tile: KijkTileResponse): AmaliaKijkResponsiveData {
        return AmaliaKijkResponsiveData(
            id = tile.assetId.toString(),
            title = tile.title ?: "",
            duration = tile.durationMs,
            image = tile.image,
            link = linkMapper.map(tile.link),
            authLevel = AmaliaVideoAuthLevel.from(tile.authLevel)
        )
    }

    /**
     * The poster keeps the title nullable rather than defaulting it, carries a label, and has no
     * duration or auth level, with the asset id stored as showId.
     */
    private fun mapVideoPoster(tile: KijkTileResponse): AmaliaKijkPosterData {
        return AmaliaKijkPosterData(
            showId = tile.assetId.toString(),
            title = tile.title,
            label = tile.label,
            image = tile.image,
            link = linkMapper.map(tile.link)
        )
    }
}
