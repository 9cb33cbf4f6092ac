/*
 * A condition token that is true only when a UserLanguageContext reports exactly the stored
 * language; any other context gives false. The equality result goes straight to context.finish, so
 * the comparison operator is exposed through getScope but not applied.
 */
package survey.condition

import conditions.ComparisonOperator
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.Token
import evaluation.EvaluationContext
import evaluation.UserLanguageContext

class UserLanguageCondition(
    value: String,
    private val comparison: ComparisonOperator,
    rule: LogicalOperator,
    private val order: Int
): Token {

    override fun getScope(): ComparisonOperator = comparison

    private val source: LogicalOperator = rule
    override fun getSource(): LogicalOperator = source

    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {
        return context.finish(
            result = if (context is UserLanguageContext) {
                // This is plain, case-sensitive string equality, so "en" does not match "EN".
                context.language == value
            } else {
                false
            },
            source.getOrDefault(defaultRule())
        )
    }

    /**
     * Created once, empty, because this condition carries no extra settings.
     */
    override val extras: Map<String, String> = emptyMap()

    override val type: ConditionType = ConditionType.USER_LANGUAGE

    override val value: String = value

    fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }
}
