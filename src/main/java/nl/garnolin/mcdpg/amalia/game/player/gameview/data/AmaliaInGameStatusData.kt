/*
 * Pairs an optional rank string with a score whose variant fixes its unit: milliseconds, points or
 * attempts.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import java.math.BigDecimal

internal data class AmaliaInGameStatusData(
    val rank: String?,
    val value: Value
) {

    sealed interface Value {

        data class Milliseconds(val milliseconds: Long) : Value

        data class Points(val points: BigDecimal) : Value

        data class Attempts(val attempts: Int) : Value
    }
}
