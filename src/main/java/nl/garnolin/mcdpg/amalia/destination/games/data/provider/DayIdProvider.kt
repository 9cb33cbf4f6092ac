/*
 * Turns epoch-millisecond timestamps into compact yyyyMMdd day IDs using the SDK's configured
 * locale, and getToday applies this to the current clock.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.provider

import java.text.SimpleDateFormat
import java.util.Date

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class DayIdProvider(private val sdkSettings: AmaliaSdkSettings) {

    /**
     * A new formatter is built on each call and uses the default time zone, so 0L gives "19700101"
     * when that zone is UTC.
     */
    fun getDayId(timestamp: Long) = SimpleDateFormat(DAY_ID_FORMAT, sdkSettings.formatLocale).format(Date(timestamp))

    fun getToday() = getDayId(System.currentTimeMillis())

    private companion object {

        @Deprecated("Deprecated constant")
        const val DAY_ID_FORMAT = "yyyyMMdd"
    }
}
