/*
 * Checks whether a CustomVariableContext holds the condition's key with an equal value. That
 * boolean goes to the context's finish together with the condition's logical rule, which defaults
 * to AND.
 */
package survey.condition

import conditions.ComparisonOperator
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.Token
import evaluation.CustomVariableContext
import evaluation.EvaluationContext
import feedback.event.CustomVariable

class CustomVariableCondition internal constructor(
    override val value: CustomVariable,
    private val comparison: ComparisonOperator,
    private val rule: LogicalOperator,
    private val priority: Int
) : Token {

    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {
        var result = false
        if (context is CustomVariableContext) {
            context.attributes.also {
                // containsKey separates a missing key from a key mapped to null. Without it, a
                // condition value of null would match when the key is absent.
                if (it.containsKey(value.key) && it[value.key] == value.value) {
                    result = true
                }
            }
        }
        return context.finish(result, rule.getOrDefault(defaultRule()))!!
    }

    override fun getSource(): LogicalOperator = rule
    override fun getScope(): ComparisonOperator = comparison
    override val type get() = ConditionType.CUSTOM_VARIABLE
    /**
     * extras exposes the variable key under "key"; the other conditions here return an empty map.
     */
    override val extras: Map<String, Any> get() = mapOf("key" to value.key)

    internal fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }
}
