/*
 * Flattens a domain result and its publication into a storage row. The typed status value becomes
 * a text value with a unit tag, the ids come from the publication, and the timestamps come from
 * the caller. GameStatusDataConverter reads the unit back to choose how to parse the value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

internal class GamePublicationResultEntityConverter {

    fun from(
        result: GamePublicationResult,
        publication: GamePublication,
        createdAt: Long,
        modifiedAt: Long
    ): GamePublicationResultEntity {
        // The when has no else, so it compiles only while every value subtype is listed here. For
        // example, Points(BigDecimal 12.50) is stored as value "12.50" with the Points unit
        // string.
        val statusDataCombination = result.statusData.value.let {
            when (it) {
                is GameStatusData.Value.Milliseconds -> Result(
                    rank = result.statusData.rank,
                    value = it.milliseconds.toString(),
                    unit = GamePublicationResultEntity.Unit.Milliseconds.value
                )
                is GameStatusData.Value.Attempts -> Result(
                    rank = result.statusData.rank,
                    value = it.attempts.toString(),
                    unit = GamePublicationResultEntity.Unit.Attempts.value
                )
                is GameStatusData.Value.Points -> Result(
                    rank = result.statusData.rank,
                    value = it.points.toString(),
                    unit = GamePublicationResultEntity.Unit.Points.value
                )
            }
        }

        // The result's own publication id is not read here, so the caller must pass the
        // publication the result belongs to.
        return GamePublicationResultEntity(
            gamePublicationId = publication.publicationId,
            gameId = publication.gameId,
            gameVariantId = publication.gameVariantId,
            createdAt = createdAt,
            modifiedAt = modifiedAt,
            rank = statusDataCombination.rank,
            value = statusDataCombination.value,
            unit = statusDataCombination.unit
        )
    }

    /**
     * Holds the nullable rank, copied as is, together with the text value and unit chosen for the
     * subtype.
     */
    private data class Result(
        val rank: String?,
        val unit: String,
        val value: String
    )
}
