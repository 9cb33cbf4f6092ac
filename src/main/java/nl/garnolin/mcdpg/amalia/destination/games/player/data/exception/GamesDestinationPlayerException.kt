/*
 * Wraps a game-player failure with device, user, session and game identifiers; the message shows
 * only game, variant and publication ids.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.exception

data class GamesDestinationPlayerException(
    val deviceId: String,
    val legacyGigyaUserId: String?,
    val sessionId: String,
    val gameId: String,
    val variantId: String,
    val publicationId: String,
    override val cause: Throwable
) : Exception("Error related to: gameId $gameId, variantId $variantId, publicationId $publicationId", cause)
