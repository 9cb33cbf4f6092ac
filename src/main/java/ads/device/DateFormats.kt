/*
 * Parses and formats dates in an ISO-style pattern with milliseconds and a numeric zone offset,
 * using one shared formatter.
 */
package ads.device

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val dateFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT)

internal fun String.parseDate(): Date? =
    try {
        dateFormat.parse(this)
    } catch (_: ParseException) {
        // Malformed input returns null rather than throwing.
        null
    }

internal fun Date.formatDate(): String =
    dateFormat.format(this)
