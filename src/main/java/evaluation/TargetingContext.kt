/*
 * With bucket 42, value 50 and threshold 3, counts 0 to 2 match and count 3 does not; bucket 50
 * never matches value 50.
 */
package evaluation

/**
 * The user's targeting bucket (0 to 99), for targeting conditions: a campaign that targets [value]
 * percent of users matches when the bucket falls below it, and at most [threshold] times once
 * [count] showings have been made (a threshold of 0 sets no cap).
 */
class TargetingContext(private val bucket: Int) : EvaluationContext() {
    fun fetchTargeting(threshold: Int, value: Int, count: Int): Boolean =
        bucket < value && (threshold == 0 || count < threshold)
}
