/*
 * Turns feed timestamps into display text through DateParser, and into epoch milliseconds through
 * java.time.
 */
package app.text2

import date.DateParser

/**
 * The clock time ("07:42") of a feed timestamp; a text that is no timestamp is shown as it is.
 */
class TimestampFormatter(private val dateParser: DateParser = DateParser()) {
    fun format(timestamp: String): String = dateParser.formatDateTime(timestamp) ?: timestamp

    /** The moment of a feed timestamp in epoch milliseconds; 0 for a text that is no timestamp. */
    fun parseToMillis(timestamp: String): Long = try {
        // ZonedDateTime.parse only takes the ISO form with an offset or a zone, so a plain date or
        // a bare clock time also gives 0.
        java.time.ZonedDateTime.parse(timestamp).toInstant().toEpochMilli()
    } catch (e: java.time.format.DateTimeParseException) {
        0L
    }
}
