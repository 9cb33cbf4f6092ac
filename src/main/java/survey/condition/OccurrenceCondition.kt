/*
 * Gets an occurrence count from an OccurrenceContext and checks it against the stored value using
 * the condition's comparison operator. threshold is passed to fetchOccurrences. The count is
 * ranked EQUAL, GREATER or LOWER against value before context.compare applies the operator, and
 * finish then combines the result under the rule.
 */
package survey.condition

import conditions.ComparisonOperator
import conditions.ComparisonResult
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.Token
import evaluation.EvaluationContext
import evaluation.OccurrenceContext

class OccurrenceCondition internal constructor(
    override val value: Int,
    private val comparison: ComparisonOperator,
    private val rule: LogicalOperator,
    val threshold: Int
) : Token {

    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {
        var result = false
        if (context is OccurrenceContext) {
            val occurrences = context.fetchOccurrences(threshold)
            // Example: with a value of 3, a count of 5 ranks as GREATER and a count of 2 ranks as
            // LOWER.
            val comparator = if (occurrences == value) {
                ComparisonResult.EQUAL
            } else if (occurrences > value) {
                ComparisonResult.GREATER
            } else {
                ComparisonResult.LOWER
            }
            result = context.compare(comparator, comparison.getOrDefault(defaultComparison()))
        }
        return context.finish(result, rule.getOrDefault(defaultRule()))!!
    }

    override fun getSource(): LogicalOperator = rule
    override fun getScope(): ComparisonOperator = comparison
    override val type get() = ConditionType.OCCURRENCE
    override val extras: Map<String, Any> get() = mapOf()

    /**
     * Unlike the date and app version conditions, which fall back to EQUAL, this fallback is
     * EQUAL_OR_GREATER_THAN.
     */
    internal fun defaultComparison(): ComparisonOperator {
        return ComparisonOperator.EQUAL_OR_GREATER_THAN
    }

    internal fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }
}
