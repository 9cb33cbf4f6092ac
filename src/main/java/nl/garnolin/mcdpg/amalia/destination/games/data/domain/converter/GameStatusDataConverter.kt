/*
 * Reads the stored text value of a result or progress row back into a typed status value, choosing
 * the parse from the row's unit string. Both overloads take the same steps and differ only in
 * which entity and Unit type they read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import java.math.BigDecimal

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

internal class GameStatusDataConverter {

    fun from(entity: GamePublicationResultEntity): GameStatusData {
        return GameStatusData(
            rank = entity.rank,
            value = when (GamePublicationResultEntity.Unit.from(entity.unit)) {
                // For "1500", the result is a Long for milliseconds, an Int for attempts or an
                // exact BigDecimal for points. A value that does not fit its unit throws
                // NumberFormatException.
                GamePublicationResultEntity.Unit.Milliseconds -> GameStatusData.Value.Milliseconds(entity.value.toLong())
                GamePublicationResultEntity.Unit.Points -> GameStatusData.Value.Points(BigDecimal(entity.value))
                GamePublicationResultEntity.Unit.Attempts -> GameStatusData.Value.Attempts(entity.value.toInt())
            }
        )
    }

    fun from(entity: GamePublicationProgressEntity): GameStatusData {
        return GameStatusData(
            rank = entity.rank,
            value = when (GamePublicationProgressEntity.Unit.from(entity.unit)) {
                GamePublicationProgressEntity.Unit.Milliseconds -> GameStatusData.Value.Milliseconds(entity.value.toLong())
                GamePublicationProgressEntity.Unit.Points -> GameStatusData.Value.Points(BigDecimal(entity.value))
                GamePublicationProgressEntity.Unit.Attempts -> GameStatusData.Value.Attempts(entity.value.toInt())
            }
        )
    }
}
