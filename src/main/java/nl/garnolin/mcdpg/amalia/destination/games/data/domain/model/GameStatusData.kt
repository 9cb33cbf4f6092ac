/*
 * Describes a game status as an optional rank plus one typed measurement value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import java.math.BigDecimal

data class GameStatusData(
    val rank: String?,
    val value: Value,
) {
    /**
     * Being sealed, a when over Value covers exactly three cases: attempts, milliseconds or
     * points.
     */
    sealed interface Value {
        data class Attempts(
            val attempts: Int,
        ) : Value

        data class Milliseconds(
            val milliseconds: Long,
        ) : Value

        data class Points(
            val points: BigDecimal,
        ) : Value
    }
}
