/*
 * Checks DateParser's relative and local-time formatting against a clock fixed at 10:00 UTC on 1
 * May 2024, which is 12:00 in Amsterdam. It also checks that text it cannot parse, a date without
 * a time, or null gives null.
 */
package date

import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateParserTest {

    // 1 May 2024, 12:00 in Amsterdam
    private val parser = DateParser(Clock.fixed(Instant.parse("2024-05-01T10:00:00Z"), ZoneId.of("Europe/Amsterdam")))

    @Test
    fun `time since publication goes from minutes to hours to the day`() {
        assertEquals("5 min.", parser.formatDate("2024-05-01T11:55:00+02:00"))
        // 06:30Z is 08:30 local, three and a half hours before noon, and shows as 3 uur, so only
        // whole hours count.
        assertEquals("3 uur", parser.formatDate("2024-05-01T06:30:00Z"))
        assertEquals("29-04-2024", parser.formatDate("2024-04-29T12:00:00+02:00"))
    }

    @Test
    fun `publication date shows the hour today and the day before that, in local time`() {
        assertEquals("08:15", parser.formatPublicationDate("2024-05-01T06:15:00Z"))
        // 21:59Z is 23:59 local on 30 April, so the day shows instead of a time.
        assertEquals("30-04-2024", parser.formatPublicationDate("2024-04-30T21:59:00Z"))
        assertEquals("12:34", parser.formatDateTime("2024-05-01T12:34:00+02:00"))
    }

    @Test
    fun `bad or missing dates give null`() {
        assertNull(parser.formatDate("gisteren"))
        assertNull(parser.formatPublicationDate("2024-05-01"))
        assertNull(parser.formatDateTime(null))
    }
}
