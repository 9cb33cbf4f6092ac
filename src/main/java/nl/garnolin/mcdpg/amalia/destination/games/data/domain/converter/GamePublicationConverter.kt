/*
 * Maps a game publication response to the domain GamePublication. from() gathers fields from the
 * response's info, playable, share, advertising and tracking sections. Small private overloads
 * convert the orientation, the adtag variables and the tracking variables.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GamePublicationConverter(
    private val imageConverter: ImageConverter,
) {
    private fun toDomain(orientation: GamePublicationDto.Playable.Features.Orientation): GamePublication.Orientation {
        return when (orientation) {
            GamePublicationDto.Playable.Features.Orientation.Landscape -> GamePublication.Orientation.Landscape
            GamePublicationDto.Playable.Features.Orientation.Portrait -> GamePublication.Orientation.Portrait
            // An unknown orientation doesn't fail the conversion; it is logged and treated as
            // Portrait.
            GamePublicationDto.Playable.Features.Orientation.Unknown -> {
                orientation.log("Orientation is unknown. Fallback to Portrait.")
                GamePublication.Orientation.Portrait
            }
        }
    }

    fun from(dto: GamePublicationDto): GamePublication {
        // Preroll ads are on only when Preroll is among the enabled ad types, and other types in
        // that list don't affect the flag. The tracking variables take their ids from the tracking
        // section, separately from the info section's ids used for publicationId, gameId and
        // gameVariantId.
        return GamePublication(
            publicationId = dto.info.publicationId,
            gameId = dto.info.gameId,
            gameVariantId = dto.info.gameVariantId,
            title = dto.info.title,
            url = dto.playable.uri,
            icon = imageConverter.from(dto = dto.info.icon),
            startParams = dto.playable.startParams.json,
            orientation = toDomain(dto.playable.features.orientation),
            isLegacyCompletedSuccessEnabled = dto.playable.features.isLegacyCompletedSuccessEnabled,
            shareUrl = dto.share.url,
            isProgressStateSupported = dto.playable.features.isGameStateSupported,
            isPrerollAdsEnabled = GamePublicationDto.Advertising.AdType.Preroll in dto.advertising.enabledAds,
            adtagVariables = dto.advertising.adtagVariables.let(::toDomain),
            trackingVariables = dto.tracking.let(::toDomain),
            isPremium = dto.info.displayOptions.showPremiumLabel,
            isScreenshotVerificationSupported = dto.playable.features.isScreenshotVerificationSupported,
        )
    }

    private fun toDomain(dto: GamePublicationDto.Advertising.AdtagVariables): GamePublication.AdtagVariables {
        // Only the game publisher is carried over from the adtag variables.
        return dto.run {
            GamePublication.AdtagVariables(
                gamePublisher = gamePublisher
            )
        }
    }

    private fun toDomain(dto: GamePublicationDto.TrackingVariables): GamePublication.TrackingVariables {
        return dto.run {
            GamePublication.TrackingVariables(
                gameId = gameId,
                gameVariantId = gameVariantId,
                gamePublicationId = gamePublicationId,
            )
        }
    }
}
