/*
 * Formats feed times for teasers by parsing the text into the clock's zone and comparing it with
 * the clock's current time; a fixed Clock gives repeatable output.
 */
package date

import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Turns the ISO-8601 times of the feeds ("2024-05-01T12:34:00+02:00") into the texts the teasers
 * show, in the clock's time zone. A text that is not such a time gives null.
 */
class DateParser(private val clock: Clock = Clock.systemDefaultZone()) {

    /**
     * Time since publication: "5 min." under an hour, "3 uur" under a day, after that the day of
     * publication.
     */
    fun formatDate(date: String): String? {
        val published = parse(date) ?: return null
        // Future times count as 0 minutes. For example, published 12:00 and now 14:30 gives 150
        // minutes, which integer division turns into 2 uur.
        val minutes = Duration.between(published, ZonedDateTime.now(clock)).toMinutes().coerceAtLeast(0)
        return when {
            minutes < 60 -> "$minutes min."
            minutes < 24 * 60 -> "${minutes / 60} uur"
            else -> published.format(DAY)
        }
    }

    /**
     * Publication time on a teaser: the hour ("12:34") when published today, else the day.
     */
    fun formatPublicationDate(date: String): String? {
        val published = parse(date) ?: return null
        // Compares calendar days in the clock's zone, so a time of 23:50 yesterday shows the day
        // even a few minutes later.
        return if (published.toLocalDate() == ZonedDateTime.now(clock).toLocalDate()) {
            published.format(TIME)
        } else {
            published.format(DAY)
        }
    }

    /**
     * Time of a live-blog moment ("12:34").
     */
    fun formatDateTime(dateTime: String?): String? = dateTime?.let(::parse)?.format(TIME)

    private fun parse(date: String): ZonedDateTime? = try {
        // The text must carry an offset or zone; a time without one fails to parse and gives null.
        ZonedDateTime.parse(date).withZoneSameInstant(clock.zone)
    } catch (e: DateTimeParseException) {
        null
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    }
}
