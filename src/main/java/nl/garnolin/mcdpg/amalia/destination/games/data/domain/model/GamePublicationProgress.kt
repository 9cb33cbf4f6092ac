/*
 * Pairs a game publication identifier with its status data, describing progress.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GamePublicationProgress(
    val gamePublicationId: String,
    val statusData: GameStatusData,
)
