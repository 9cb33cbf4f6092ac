/*
 * Converts millisecond counts into display strings and second or minute values. Durations show as
 * m:ss or h:mm:ss, and dates use the device's default time zone.
 */
package nl.garnolin.mcdpg.amalia.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.floor
import kotlin.math.round
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private const val MillisPerSecond = 1000.0

private const val SecondsPerHour = 3600.0

private const val SecondsPerMinute = 60.0

private const val MinutesPerHour = 60.0

@Suppress("MagicNumber")
fun Long.toDisplayDateString(locale: Locale): String = SimpleDateFormat("d MMM yyyy", locale).format(Date(this))

@Suppress("MagicNumber")
fun Long.formatAsTime(locale: Locale): String {
    val duration = this.toDuration(DurationUnit.MILLISECONDS)
    return duration.toComponents { hours, minutes, seconds, _ ->
        when {
            // For example, 3,725,000 ms splits into 1 h 2 m 5 s and gives 1:02:05, while 125,000
            // ms gives 2:05; leftover nanoseconds are dropped.
            hours > 0 -> String.format(locale, "%d:%02d:%02d", hours, minutes, seconds)
            else -> String.format(locale, "%d:%02d", minutes, seconds)
        }
    }
}

/**
 * The Int conversion truncates, so 119,000 ms gives 1.
 */
fun Long.toMinutes(): Int = (this.toSeconds() / SecondsPerMinute).toInt()

fun Long.toSeconds(): Double = this / MillisPerSecond

fun Long.toHHmSS(): String {
    if (this == 0L) {
        return "0:00"
    }
    var millis: Double = this.toSeconds()
    // Rounds to whole seconds before splitting, so 1,600 ms gives "0:02"; kotlin.math.round sends
    // exact halves to the even integer.
    millis = round(millis)
    val hours = floor(millis / SecondsPerHour)
    val minutes = floor((millis % SecondsPerHour) / SecondsPerMinute)
    val seconds = floor((millis % SecondsPerMinute))
    // Minutes get a leading zero only when hours are shown.
    return (if (hours > 0) hours.toInt().toString() + ":" + if (minutes < 10) "0" else "" else "") +
        minutes.toInt() +
        ":" +
        (if (seconds < 10) "0" else "") +
        seconds.toInt()
}
