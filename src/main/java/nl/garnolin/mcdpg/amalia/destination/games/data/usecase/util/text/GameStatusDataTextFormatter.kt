/*
 * Turns a GameStatusData into display text. A non-null rank wins outright; otherwise the value's
 * variant picks the time, attempts or points formatter. Each result is a typed Text case, so
 * callers choose singular or plural wording themselves.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class GameStatusDataTextFormatter(val sdkSettings: AmaliaSdkSettings) {

    sealed interface Text {
        data class Rank(val rank: String) : Text
        data class TimeInMMSS(val mmss: String) : Text
        sealed interface Points : Text {
            data class Singular(val pointCount: String) : Points
            data class Plural(val pointsCount: String) : Points
        }

        sealed interface Attempts : Text {
            data class Singular(val attemptCount: String) : Attempts
            data class Plural(val attemptsCount: String) : Attempts
        }
    }

    /**
     * Takes the absolute value, truncates to whole seconds and re-adds the sign, e.g. -65500 ms
     * gives 65 s, so "-1:05".
     */
    private fun formatAsMMSS(milliseconds: Long): Text.TimeInMMSS {
        val isNegative = milliseconds < 0
        val absMilliseconds = abs(milliseconds)
        val totalSeconds = absMilliseconds / 1000
        val minutes = totalSeconds / MINUTE_IN_SECONDS
        val seconds = totalSeconds % MINUTE_IN_SECONDS
        val prefix = if (isNegative) "-" else ""
        // Seconds 0 to 9 get a leading zero so the seconds field always has two digits.
        val sign = if (seconds in (0..MAX_SINGLE_DIGIT)) "0" else ""
        return Text.TimeInMMSS("$prefix$minutes:$sign$seconds")
    }

    private fun formatAttempts(attempts: Int): Text.Attempts {
        return if (attempts == 1) {
            Text.Attempts.Singular("1")
        } else {
            Text.Attempts.Plural(attempts.toString())
        }
    }

    private fun formatPoints(points: BigDecimal): Text.Points {
        // compareTo ignores scale, so 1.00 also counts as singular.
        return if (points.compareTo(BigDecimal.ONE) == 0) {
            Text.Points.Singular("1")
        } else if (points.remainder(BigDecimal.ONE).signum() == 0) {
            Text.Points.Plural(points.setScale(0, RoundingMode.DOWN).toString())
        } else {
            // Rounds to two decimals in the SDK locale, then drops trailing zeros, e.g. 2.50 gives
            // "2.5".
            val formatted = String.format(sdkSettings.formatLocale, "%.2f", points)
            Text.Points.Plural(formatted.trimEnd('0'))
        }
    }

    @Suppress("MagicNumber")
    fun format(data: GameStatusData): Text {
        // The rank is wrapped as-is and the value is never formatted when a rank exists.
        return data.rank?.let(Text::Rank) ?: when (val value = data.value) {
            is GameStatusData.Value.Milliseconds ->
                formatAsMMSS(value.milliseconds)
            is GameStatusData.Value.Attempts ->
                formatAttempts(value.attempts)
            is GameStatusData.Value.Points ->
                formatPoints(value.points)
        }
    }

    companion object {
        private const val MAX_SINGLE_DIGIT = 9

        private const val MINUTE_IN_SECONDS = 60
    }
}
