/*
 * Wraps a playback speed as a float and prints it with at most one decimal and no grouping, so 2f
 * shows as "2" and 1.5f as "1.5", with the separator following the default locale.
 */
package nl.garnolin.mcdpg.amalia.player.core.playbackspeed

import java.text.DecimalFormat
import kotlin.jvm.JvmInline

@JvmInline
value class AmaliaPlayerSpeed(val value: Float) {
    fun format(): String {
        val numberFormatter = DecimalFormat()
        numberFormatter.isGroupingUsed = false
        numberFormatter.minimumFractionDigits = 0
        numberFormatter.maximumFractionDigits = 1
        numberFormatter.isDecimalSeparatorAlwaysShown = false

        return numberFormatter.format(value)
    }
}
