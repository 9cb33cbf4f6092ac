/*
 * Converts an optional epoch-millisecond publish time to a calendar date in the device's default
 * time zone and compares it with the current date. It returns a localized "today" or "yesterday"
 * string from the StringProvider, or a short date formatted for the given locale.
 */
package nl.garnolin.mcdpg.amalia.assets.format

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Holds no state and reads the current date on every call, so the same timestamp can give a
 * different label after midnight.
 */
public object AmaliaDateFormatter {

    /**
     * Returns "today", "yesterday", a short date for this year or a short date with year,
     * or null when no publish date is given.
     */
    public fun formatPublishDate(publishedDateMillis: Long?, stringProvider: StringProvider, locale: Locale): String? =
        publishedDateMillis?.let { dateMillis ->
            val date = Instant.ofEpochMilli(dateMillis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
            // LocalDate.now() also uses the system default zone, so both dates in the comparison
            // come from the same zone.
            val today = LocalDate.now()
            val yesterday = today.minusDays(1)
            when {
                // Today and yesterday are checked before the year test, so yesterday keeps its
                // label even when it falls in the previous year.
                date == today -> stringProvider(StringKey.Common.Date.Today)
                date == yesterday -> stringProvider(StringKey.Common.Date.Yesterday)
                // Dates in the current year leave out the year. Older dates add a two-digit year
                // through the "yy" pattern.
                date.year == today.year -> date.format(DateTimeFormatter.ofPattern("d MMM", locale))
                else -> date.format(DateTimeFormatter.ofPattern("d MMM yy", locale))
            }
        }
}
