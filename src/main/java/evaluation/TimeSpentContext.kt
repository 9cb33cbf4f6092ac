/*
 * Reads the wall clock on every call, so results grow between calls and shift if the device clock
 * changes.
 */
package evaluation

import conditions.TimeUnit2

/** How long the user has spent since [startedAtMillis], for time spent conditions. */
class TimeSpentContext(private val startedAtMillis: Long) : EvaluationContext() {

    /** The whole units of [unit] passed since the start; NONE counts seconds. */
    fun timeSpent(unit: TimeUnit2): Long {
        // Division truncates: 1,999 ms counts as 1 second, and 90,061 seconds gives 1,501 minutes,
        // 25 hours or 1 day.
        val seconds = (System.currentTimeMillis() - startedAtMillis) / 1000
        return when (unit) {
            TimeUnit2.NONE, TimeUnit2.SECOND -> seconds
            TimeUnit2.MINUTE -> seconds / 60
            TimeUnit2.HOUR -> seconds / 3_600
            TimeUnit2.DAY -> seconds / 86_400
            TimeUnit2.WEEK -> seconds / 604_800
            // Months count as 30 days and years as 365 days.
            TimeUnit2.MONTH -> seconds / 2_592_000
            TimeUnit2.YEAR -> seconds / 31_536_000
        }
    }
}
