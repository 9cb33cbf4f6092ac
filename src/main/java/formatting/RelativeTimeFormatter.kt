package formatting

import android.text.format.DateUtils
import java.time.OffsetDateTime

/**
 * Formats an ISO-8601 publication time relative to now ("5 min. ago"); null when the text is not a
 * date.
 */
class RelativeTimeFormatter {
    fun format(time: String): String? {
        val millis = runCatching { OffsetDateTime.parse(time).toInstant().toEpochMilli() }.getOrNull() ?: return null
        return DateUtils.getRelativeTimeSpanString(
            millis,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_ALL
        ).toString()
    }
}
