/*
 * Flattens a publication's progress into a database entity row. The status value becomes a string
 * plus a unit name, with one branch per value kind. The ids are taken from the publication
 * argument, while the progress supplies only rank and value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

internal class GamePublicationProgressEntityConverter {
    fun from(
        progress: GamePublicationProgress,
        publication: GamePublication,
        createdAt: Long,
    ): GamePublicationProgressEntity {
        // This local shadows the progress parameter, so from here on progress means the flattened
        // Progress. For example, Milliseconds holding 1500 becomes value "1500" with the
        // Milliseconds unit value, and the rank is copied as it is.
        val progress = when (val value = progress.statusData.value) {
            is GameStatusData.Value.Milliseconds -> {
                Progress(
                    rank = progress.statusData.rank,
                    value = value.milliseconds.toString(),
                    unit = GamePublicationProgressEntity.Unit.Milliseconds.value,
                )
            }

            is GameStatusData.Value.Attempts -> {
                Progress(
                    rank = progress.statusData.rank,
                    value = value.attempts.toString(),
                    unit = GamePublicationProgressEntity.Unit.Attempts.value,
                )
            }

            is GameStatusData.Value.Points -> {
                Progress(
                    rank = progress.statusData.rank,
                    value = value.points.toString(),
                    unit = GamePublicationProgressEntity.Unit.Points.value,
                )
            }
        }

        return GamePublicationProgressEntity(
            createdAt = createdAt,
            gamePublicationId = publication.publicationId,
            gameId = publication.gameId,
            gameVariantId = publication.gameVariantId,
            rank = progress.rank,
            value = progress.value,
            unit = progress.unit,
        )
    }

    /**
     * Holds rank, value and unit between the when above and the building of the entity; a null
     * rank stays null.
     */
    private data class Progress(
        val rank: String?,
        val unit: String,
        val value: String,
    )
}
