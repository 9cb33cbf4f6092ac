/*
 * Translates between network DTOs and domain models: GameDto to AmaliaGame, an in-game status to a
 * GameEventDto, and network errors to not-found exceptions. The enum conversions are exhaustive
 * when expressions, so adding a DTO constant breaks compilation until it is mapped. The Unknown
 * type and Unknown status both throw, so mapping a game that has either one fails.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaInGameStatus
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameEventDto
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal class GameMapper {

    /**
     * descriptionUrl and socialData.url both come from socialData.url. genre keeps only the slug
     * and thumbnailUrl only the image base URL. A missing end screen leaves completedSuccess null.
     */
    fun mapToDomain(dto: GameDto): AmaliaGame = dto.run {
        AmaliaGame(
            id = id,
            title = title,
            genre = genre.slug,
            descriptionUrl = socialData.url,
            origin = origin,
            startParams = startParams,
            url = url,
            isAdsEnabled = displayAd,
            socialData = socialData.toDomain(),
            type = type.toDomain(),
            status = status.toDomain(),
            thumbnailUrl = thumbnailImage.baseUrl,
            isLandscape = isLandscape,
            completedSuccess = endScreen?.toDomain(),
        )
    }

    /**
     * Wraps a single event holding the game id and the lowercase status string; for example,
     * Completed is sent as "completed".
     */
    fun mapToDto(
        gameId: String,
        status: AmaliaInGameStatus,
    ) = GameEventDto(
        GameEventDto.GameEvent(gameId, status.toDto())
    )

    /**
     * A 404 becomes AmaliaGameNotFoundException for gameId, and any other error is returned
     * unchanged.
     */
    fun mapToGameException(gameId: String, e: Throwable) = mapToNotFoundException(
        e = e,
        notFoundException = AmaliaGameNotFoundException(gameId)
    )

    /**
     * Applies the same 404 rule, with AmaliaGenreNotFoundException for genreId.
     */
    fun mapToGenreException(genreId: String, e: Throwable) = mapToNotFoundException(
        e = e,
        notFoundException = AmaliaGenreNotFoundException(genreId)
    )

    /**
     * Congratulations is the only end screen this mapping handles. Its message becomes the
     * subtitle and its image src becomes the icon URL.
     */
    private fun GameDto.EndScreen.toDomain(): AmaliaGame.CompletedSuccess = when (this) {
        is GameDto.EndScreen.Congratulations -> AmaliaGame.CompletedSuccess(
            title = title,
            subtitle = message,
            iconImageUrl = image.src,
        )
    }

    private fun AmaliaInGameStatus.toDto(): String = when (this) {
        AmaliaInGameStatus.Started -> "started"
        AmaliaInGameStatus.Completed -> "completed"
    }

    private fun GameDto.Type.toDomain(): AmaliaGame.Type = when (this) {
        GameDto.Type.App -> AmaliaGame.Type.App
        GameDto.Type.Game -> AmaliaGame.Type.Game
        GameDto.Type.Puzzle -> AmaliaGame.Type.Puzzle
        GameDto.Type.Quiz -> AmaliaGame.Type.Quiz
        // Unknown has no domain counterpart, so throwing here makes the whole GameDto mapping
        // fail.
        GameDto.Type.Unknown -> throw AmaliaIllegalStateException("Game type unknown.")
    }

    private fun GameDto.Status.toDomain(): AmaliaGame.Status = when (this) {
        GameDto.Status.Published -> AmaliaGame.Status.Published
        GameDto.Status.Unpublished -> AmaliaGame.Status.Unpublished
        // Expired keeps its own domain status; only Published passes the repository's published
        // check.
        GameDto.Status.Unknown -> throw AmaliaIllegalStateException("Game status unknown.")
        GameDto.Status.Expired -> AmaliaGame.Status.Expired
    }

    private fun GameDto.SocialData.toDomain() = AmaliaGame.SocialData(
        title = title,
        url = url,
    )

    // A 404 from the backend means the requested item does not exist.
    private fun mapToNotFoundException(e: Throwable, notFoundException: Throwable): Throwable =
        if (e is AmaliaNetworkException.HttpError && e.errorCode == 404) {
            notFoundException
        } else e
}
