package nl.garnolin.mcdpg.amalia.assets

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Utility class for formatting different assets to be used in content descriptions.
 *
 * @param stringProvider the shared [StringProvider] used to provide string assets
 */
public class AmaliaContentDescriptionFormatter(private val stringProvider: StringProvider) {

    /**
     * Formats a given [duration] into a comma-separated list of hours, minutes, and seconds
     * localised using the shared [StringProvider].
     *
     * Empty hours, minutes or seconds will not be considered.
     *
     * @param duration the duration to format
     * @return the formatted duration
     */
    public fun formatDuration(duration: Duration): String {
        // Sub-second parts are dropped, so 1.5 seconds reads as one second and anything under a
        // second gives an empty string.
        return duration.toComponents { hours, minutes, seconds, _ ->
            formatDuration(
                hours = hours,
                minutes = minutes,
                seconds = seconds
            )
        }
    }

    /**
     * Formats a given [millis] into a comma-separated list of hours, minutes, and
     * seconds localised using the shared [StringProvider].
     *
     * Empty hours, minutes or seconds will not be considered.
     *
     * @param millis the time duration in milliseconds
     * @return the formatted duration
     */
    public fun formatDuration(millis: Long): String {
        return formatDuration(
            millis.toDuration(DurationUnit.MILLISECONDS)
        )
    }

    /**
     * Formats given [hours], [minutes], and [seconds] into a comma-separated list
     * localised using the shared [StringProvider].
     *
     * Empty hours, minutes or seconds will not be considered.
     *
     * @param hours the number of hours
     * @param minutes the number of minutes
     * @param seconds the number of seconds
     * @return the formatted duration
     */
    public fun formatDuration(hours: Long, minutes: Int, seconds: Int): String {
        // Hours beyond Int range are truncated by toInt(); only durations under about 245,000
        // years fit.
        val hoursKey = StringKey.Common.ContentDescription.Duration.Hours(hours.toInt())
        val minutesKey = StringKey.Common.ContentDescription.Duration.Minutes(minutes)
        val secondsKey = StringKey.Common.ContentDescription.Duration.Seconds(seconds)

        // Order is hours, minutes, seconds, e.g. 3725 seconds gives "1 hour, 2 minutes, 5 seconds"
        // via the provider's wording.
        val result = mutableListOf<StringKey.Common.ContentDescription.Duration>()
        if (hours != 0L) result += hoursKey
        if (minutes != 0) result += minutesKey
        // Zero parts are skipped, so 3600 seconds yields just the hours entry and a zero duration
        // yields "".
        if (seconds != 0) result += secondsKey

        return result.joinToString(separator = ", ") { key ->
            stringProvider(key)
        }
    }
}
