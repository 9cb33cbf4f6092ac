/*
 * Delegates the match decision to a TargetingContext through fetchTargeting with threshold, value
 * and count. The context then combines the boolean under the logical rule, which is AND when
 * unset.
 */
package survey.condition

import conditions.ComparisonOperator
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.Token
import evaluation.EvaluationContext
import evaluation.TargetingContext

/**
 * count is a public var, so it can change between evaluations; each call passes its current value.
 */
class TargetingCondition internal constructor(
    override val value: Int,
    private val comparison: ComparisonOperator,
    private val rule: LogicalOperator,
    private val threshold: Int,
    var count: Int
) : Token {

    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {
        var result = false
        if (context is TargetingContext) {
            // For any other context type, finish receives false.
            result = context.fetchTargeting(getThreshold(), value, count)
        }
        return context.finish(result, rule.getOrDefault(defaultRule()))!!
    }

    fun getThreshold(): Int {
        return threshold
    }

    override fun getSource(): LogicalOperator = rule
    override fun getScope(): ComparisonOperator = comparison
    override val type get() = ConditionType.TARGETING
    override val extras: Map<String, Any> get() = mapOf()
    internal fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }
}
