package evaluation

import java.time.LocalTime
import java.util.TimeZone

/** The time of day now, for local time conditions. */
class LocalTimeContext : EvaluationContext() {

    /** The current time of day in [timeZone]. */
    fun localTime(timeZone: TimeZone): LocalTime = LocalTime.now(timeZone.toZoneId())
}
