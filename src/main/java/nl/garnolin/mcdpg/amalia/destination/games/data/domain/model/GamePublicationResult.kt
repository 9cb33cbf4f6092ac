/*
 * Holds the same two fields as the progress model, describing a final result.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GamePublicationResult(
    val gamePublicationId: String,
    val statusData: GameStatusData,
)
