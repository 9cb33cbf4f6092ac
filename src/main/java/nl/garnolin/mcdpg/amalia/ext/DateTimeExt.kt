/*
 * Instant helpers for wall-clock formatting, same-day, same-week and same-year checks, whole-unit
 * gaps and end of day. Every zone-dependent helper defaults to the device's current system zone,
 * so the same two instants can give different answers on differently configured devices. Several
 * helpers convert to java.time types to reach DateTimeFormatter, WeekFields and LocalTime.
 */
package nl.garnolin.mcdpg.amalia.ext

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * The pattern and locale go straight to DateTimeFormatter.ofPattern, so an invalid pattern throws
 * at call time.
 */
fun Instant.formatLocal(
    pattern: String,
    locale: Locale,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): String =
    this
        .toLocalDateTime(timeZone)
        .toJavaLocalDateTime()
        .format(
            DateTimeFormatter.ofPattern(
                pattern,
                locale,
            ),
        )

@Suppress("MagicNumber")
fun Instant.sameDayAs(
    other: Instant,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Boolean {
    val localMe = toLocalDateTime(timeZone)
    val localOther = other.toLocalDateTime(timeZone)
    // Year plus day-of-year fixes one calendar date; for example, 31 December and 1 January have
    // different years, so the result is false.
    return localMe.year == localOther.year && localMe.dayOfYear == localOther.dayOfYear
}

@Suppress("MagicNumber")
fun Instant.sameYearAs(
    other: Instant,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Boolean {
    val localMe = toLocalDateTime(timeZone)
    val localOther = other.toLocalDateTime(timeZone)
    return localMe.year == localOther.year
}

@Suppress("MagicNumber")
fun Instant.sameWeekAs(
    other: Instant,
    locale: Locale,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Boolean {
    // WeekFields.of(locale) sets the first day of the week and the minimal days of week one, so
    // the same two instants can share a week in one locale but not in another.
    val weekFields = WeekFields.of(locale)
    val localMe = toLocalDateTime(timeZone).toJavaLocalDateTime()
    val localOther = other.toLocalDateTime(timeZone).toJavaLocalDateTime()
    val myWeek = localMe.get(weekFields.weekOfWeekBasedYear())
    val otherWeek = localOther.get(weekFields.weekOfWeekBasedYear())
    // This compares the week-based year, not the calendar year, so a week spanning the turn of a
    // year compares as one week.
    return localMe.get(weekFields.weekBasedYear()) == localOther.get(weekFields.weekBasedYear()) &&
        myWeek == otherWeek
}

/**
 * Each gap is other minus this, so it is negative when other is earlier, and the inWhole
 * conversion truncates toward zero; for example, 90 seconds gives 1 minute.
 */
fun Instant.millisBetween(other: Instant): Long = other.minus(this).inWholeMilliseconds

fun Instant.minutesBetween(other: Instant): Long = other.minus(this).inWholeMinutes

fun Instant.daysBetween(other: Instant): Long = other.minus(this).inWholeDays

/**
 * LocalTime.MAX is the last nanosecond of that local date, and the result carries no zone.
 */
fun Instant.atEndOfDayIn(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDateTime =
    this
        .toLocalDateTime(timeZone)
        .toJavaLocalDateTime()
        .toLocalDate()
        .atTime(LocalTime.MAX)
        .toKotlinLocalDateTime()
