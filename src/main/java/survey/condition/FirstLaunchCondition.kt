/*
 * Matches when the first-launch flag fetched from a FirstLaunchContext equals the stored boolean.
 * The context then combines that result under the logical rule, which is AND when unset.
 */
package survey.condition

import conditions.ComparisonOperator
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.Token
import evaluation.EvaluationContext
import evaluation.FirstLaunchContext

class FirstLaunchCondition internal constructor(
    override val value: Boolean,
    private val comparison: ComparisonOperator,
    private val rule: LogicalOperator,
    val priority: Int
) : Token {

    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {
        var result = false
        if (context is FirstLaunchContext) {
            // priority is passed to fetchFirstLaunch. The match is plain boolean equality, so a
            // value of false matches when the context reports false.
            result = context.fetchFirstLaunch(priority) == value
        }
        return context.finish(result, rule.getOrDefault(defaultRule()))!!
    }

    override fun getSource(): LogicalOperator = rule
    override fun getScope(): ComparisonOperator = comparison
    override val type get() = ConditionType.FIRST_LAUNCH
    override val extras: Map<String, Any> get() = mapOf()
    internal fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }
}
