/*
 * Returns the stored count for the given key, or 0 for a key that was never counted.
 */
package evaluation

/** How often each counted event happened, for occurrence conditions; [threshold] names the event. */
class OccurrenceContext(private val occurrences: Map<Int, Int>) : EvaluationContext() {
    fun fetchOccurrences(threshold: Int): Int = occurrences[threshold] ?: 0
}
