package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameInformationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationItemDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameVariantDto

internal class GameDetailsConverter(
    private val imageConverter: ImageConverter,
    private val module: AmaliaDestinationGamesDataModule,
) {
    /**
     * Maps the title, introduction and icon of the game info block; the icon is the only field
     * that needs the image converter.
     */
    private fun toDomain(dto: GameInformationDto): GameInformation {
        return GameInformation(
            title = dto.title,
            introduction = dto.introduction,
            icon = imageConverter.from(dto = dto.icon),
        )
    }

    /**
     * Only the showGameState display option decides the state: true gives Stateful.Idle and false
     * gives Stateless. Nothing here reads the player's actual progress, so a stateful item always
     * starts as Idle.
     */
    private fun toState(dto: GamePublicationItemDto): GamePublicationItem.PlayerState {
        return when (dto.displayOptions.showGameState) {
            true -> GamePublicationItem.PlayerState.Stateful.Idle
            false -> GamePublicationItem.PlayerState.Stateless
        }
    }

    fun from(dto: GameDetailsDto): GameDetails {
        return GameDetails(
            gameId = dto.gameId,
            gameUrn = dto.gameUrn,
            info = toDomain(dto = dto.info),
            variants = GameVariants(
                selectedVariantIndex = dto.displayOptions.selectedGameVariantIndex,
                items = dto.variants.map {
                    // Variants keep their response order here; the selected index next to them is
                    // copied from the display options as given.
                    toDomain(dto = it)
                }
            ),
            isPushNotificationSupported = if (module.debugForceGameDetailsPushNotificationSubscription) {
                // When the module's debug flag is set, push support is reported as true whatever
                // the response says.
                true
            } else {
                dto.displayOptions.isPushNotificationsSupported
            },
        )
    }

    /**
     * Name and publicationId are copied as they are; both icon sizes go through the same image
     * converter.
     */
    private fun toDomain(dto: GamePublicationItemDto): GamePublicationItem {
        // The player state comes from the same display options that supply the completion text and
        // the premium label.
        return GamePublicationItem(
            publicationId = dto.publicationId,
            name = dto.name,
            icon = imageConverter.from(dto = dto.icon),
            largeIcon = imageConverter.from(dto = dto.largeIcon),
            spotlightCompletionText = dto.displayOptions.completedGameStateText,
            playerState = toState(dto = dto),
            isPremium = dto.displayOptions.showPremiumLabel,
        )
    }

    private fun toDomain(dto: GameVariantDto): GameVariant {
        return GameVariant(
            variantId = dto.variantId,
            name = dto.name,
            publications = dto.publications.map {
                // Each publication of the variant goes through the publication item overload,
                // keeping response order.
                toDomain(dto = it)
            }
        )
    }
}
