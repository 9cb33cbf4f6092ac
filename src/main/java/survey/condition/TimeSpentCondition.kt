/*
 * A condition token that checks the time spent, measured in a stored unit, against a numeric
 * threshold. When the context is a TimeSpentContext, reaching the threshold maps to GREATER and
 * anything less maps to LOWER. The context then applies the comparison operator, falling back to
 * GREATER_THAN. Any other context yields false. The result always goes to context.finish with the
 * logical rule, which defaults to AND.
 */
package survey.condition

import conditions.ComparisonOperator
import conditions.ComparisonResult
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.TimeUnit2
import conditions.Token
import evaluation.EvaluationContext
import evaluation.TimeSpentContext

class TimeSpentCondition(
    value: Long,
    private val comparison: ComparisonOperator,
    rule: LogicalOperator,
    private val order: Int,
    private val unit: TimeUnit2
): Token {

    override fun getScope(): ComparisonOperator = comparison

    private val source: LogicalOperator = rule
    override fun getSource(): LogicalOperator = source

    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {

        val assertion = if (context is TimeSpentContext) {
            context.compare(
                result = when(context.timeSpent(unit) >= value) {
                    true -> ComparisonResult.GREATER
                    false -> ComparisonResult.LOWER
                },
                comparisonOperator = comparison.getOrDefault(defaultComparison())
            )
        } else {
            false
        }

        return context.finish(assertion, source.getOrDefault(defaultRule()))
    }

    /**
     * Exposes the name of the unit the threshold is measured in.
     */
    override val extras: Map<String, String>
        get() = mapOf(
            "timeunit" to unit.name
        )

    override val type: ConditionType = ConditionType.TIME_SPENT

    override val value: Long = value

    fun defaultComparison(): ComparisonOperator {
        // This is the fallback passed to comparison.getOrDefault, the same GREATER_THAN default as
        // for local time.
        return ComparisonOperator.GREATER_THAN
    }

    fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }

    companion object
}
