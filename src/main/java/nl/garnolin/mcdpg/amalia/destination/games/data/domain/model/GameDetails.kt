/*
 * Groups one game's identifiers, information, variants and push-notification support flag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * Internal, so visible only within its module.
 */
internal data class GameDetails(
    val gameId: String,
    val gameUrn: String,
    val info: GameInformation,
    val variants: GameVariants,
    val isPushNotificationSupported: Boolean
)
