/*
 * Makes a new DateParser on every call and returns its formatDate result unchanged.
 */
package formatting

import date.DateParser

/**
 * Formats an ISO-8601 publication time relative to now, as the feed's teasers show it ("5 min.");
 * null when the text is not a date.
 */
class RelativeTimeFormatter {
    fun format(time: String): String? = DateParser().formatDate(time)
}
