/*
 * Matches only when the context is a SystemEventContext whose event equals the stored
 * AppEventType. The result goes through context.finish with the rule, which is AND when unset.
 */
package survey.condition

import conditions.AppEventType
import conditions.ComparisonOperator
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.Token
import evaluation.EvaluationContext
import evaluation.SystemEventContext

/**
 * value, comparison and rule are var, so they can be reassigned after construction.
 */
class SystemEventCondition internal constructor(
    override var value: AppEventType,
    private var comparison: ComparisonOperator,
    private var rule: LogicalOperator,
    private val priority: Int
) : Token {

    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {
        // The is-check smart-casts context so that event can be read in the same expression; any
        // other context yields false.
        return context.finish(
            context is SystemEventContext && context.event == value,
            rule.getOrDefault(defaultRule())
        )!!
    }

    override fun getSource(): LogicalOperator = rule
    override fun getScope(): ComparisonOperator = comparison
    override val type get() = ConditionType.SYSTEM_EVENT
    override val extras: Map<String, Any> get() = mapOf()
    internal fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }
}
