/*
 * Overlays a player's saved state onto game details. Every stateful publication in every variant
 * is matched by publication id against player-state entities, and its state becomes Idle, Started
 * or Completed. Started and Completed carry formatted text when a matching progress or result
 * exists. The three input lists are indexed into maps once per call. A nested map over variants
 * and publications then rebuilds the details with copy, and stateless publications stay as they
 * are.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationProgressStartedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter

internal class GameDetailsWithStateEnricher(
    private val resultCompletedTextFormatter: GamePublicationResultCompletedTextFormatter,
    private val progressStartedTextFormatter: GamePublicationProgressStartedTextFormatter
) {

    fun enrichDetailsWithState(
        gameDetails: GameDetails,
        gamePlayerStateEntities: List<GamePlayerStateEntity>,
        gamePublicationResults: List<GamePublicationResult>,
        gamePublicationProgresses: List<GamePublicationProgress>
    ): GameDetails {
        // Each list is keyed by publication id, and associateBy keeps the last element for a
        // repeated id. So if two entities share id "p1", only the later one is used.
        val gamePlayerStateEntityMap = gamePlayerStateEntities.associateBy { it.publicationId }
        val gamePublicationResultsMap = gamePublicationResults.associateBy { it.gamePublicationId }
        val gamePublicationProgressesMap = gamePublicationProgresses.associateBy { it.gamePublicationId }

        val enrichedVariants = gameDetails.variants.items.map { variant ->
            val enrichedPublications = variant.publications.map { publication ->
                when (publication.playerState) {
                    is GamePublicationItem.PlayerState.Stateful -> {
                        enrichPublicationWithState(
                            publication = publication,
                            gamePlayerStateEntityMap = gamePlayerStateEntityMap,
                            gamePublicationResultsMap = gamePublicationResultsMap,
                            gamePublicationProgressesMap = gamePublicationProgressesMap
                        )
                    }

                    // Stateless publications never consult the maps, even when an entity with
                    // their id exists.
                    GamePublicationItem.PlayerState.Stateless -> publication
                }
            }
            variant.copy(publications = enrichedPublications)
        }
        // The result is rebuilt bottom-up through copy, so variants and publication order are
        // preserved and only playerState fields can differ.
        return gameDetails.copy(
            variants = gameDetails.variants.copy(
                items = enrichedVariants
            )
        )
    }

    private fun enrichPublicationWithState(
        publication: GamePublicationItem,
        gamePlayerStateEntityMap: Map<String, GamePlayerStateEntity>,
        gamePublicationResultsMap: Map<String, GamePublicationResult>,
        gamePublicationProgressesMap: Map<String, GamePublicationProgress>
    ): GamePublicationItem {
        // A stateful publication with no matching entity is returned unchanged, keeping whatever
        // Stateful value it came with. Results and progress are looked up only after an entity is
        // found.
        val statefulPlayerState = gamePlayerStateEntityMap[publication.publicationId]
            ?: return publication // The publication has no state
        return publication.copy(
            playerState = statefulPlayerState.state.toItemPlayerState(
                publicationResult = gamePublicationResultsMap[publication.publicationId],
                publicationProgress = gamePublicationProgressesMap[publication.publicationId]
            )
        )
    }

    /**
     * Each entity state reads its own source. Idle ignores both arguments, Started reads only the
     * progress and Completed reads only the result, so a result passed for a Started publication
     * is dropped. A missing source yields the WithoutProgress or WithoutResult variant instead of
     * text.
     */
    private fun GamePlayerStateEntity.State.toItemPlayerState(
        publicationResult: GamePublicationResult?,
        publicationProgress: GamePublicationProgress?
    ): GamePublicationItem.PlayerState {
        return when (this) {
            GamePlayerStateEntity.State.Idle -> {
                GamePublicationItem.PlayerState.Stateful.Idle
            }

            GamePlayerStateEntity.State.Started -> {
                if (publicationProgress == null) {
                    GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress
                } else {
                    GamePublicationItem.PlayerState.Stateful.Started.Progress(
                        startedText = progressStartedTextFormatter.format(publicationProgress)
                    )
                }
            }

            GamePlayerStateEntity.State.Completed -> {
                if (publicationResult == null) {
                    GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult
                } else {
                    GamePublicationItem.PlayerState.Stateful.Completed.Result(
                        completionText = resultCompletedTextFormatter.format(publicationResult)
                    )
                }
            }
        }
    }
}
