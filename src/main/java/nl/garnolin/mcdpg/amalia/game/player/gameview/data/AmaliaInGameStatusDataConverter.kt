/*
 * Turns a raw value string and a unit name into typed status data, passing the rank through
 * unchanged.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

internal class AmaliaInGameStatusDataConverter {

    fun from(value: String, unit: String, rank: String?): AmaliaInGameStatusData {
        // Unit names must match exactly, including case. Any other name, such as "points", throws
        // IllegalArgumentException. A value that cannot be parsed for its unit, such as "1.5" with
        // Milliseconds, throws NumberFormatException.
        return when (unit) {
            "Milliseconds" -> AmaliaInGameStatusData(
                value = AmaliaInGameStatusData.Value.Milliseconds(value.toLong()),
                rank = rank
            )
            "Points" -> AmaliaInGameStatusData(
                value = AmaliaInGameStatusData.Value.Points(value.toBigDecimal()),
                rank = rank
            )
            "Attempts" -> AmaliaInGameStatusData(
                value = AmaliaInGameStatusData.Value.Attempts(value.toInt()),
                rank = rank
            )
            else -> throw IllegalArgumentException("Unknown unit: $unit")
        }
    }
}
