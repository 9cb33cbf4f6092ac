package survey.condition

import conditions.ComparisonOperator
import conditions.ConditionType
import conditions.EvaluationResult
import conditions.LogicalOperator
import conditions.Token
import survey.context.EvaluationContext
import survey.context.UserLanguageContext

class UserLanguageCondition(
    value: String,
    private val comparison: ComparisonOperator,
    rule: LogicalOperator,
    private val order: Int
): Token {

    override val scope: ComparisonOperator = comparison

    override val source: LogicalOperator = rule

    override suspend fun evaluate(context: EvaluationContext): EvaluationResult {
        // No comparison operator takes part here; comparison is only exposed through scope.
        return context.combine(
            result = if (context is UserLanguageContext) {
                // Kotlin String == is exact and case-sensitive, so "en" does not match "EN" or
                // "en-GB".
                context.language == value
            } else {
                false
            },
            source.getOrDefault(defaultRule())
        )
    }

    /**
     * This condition carries no extras.
     */
    override val extras: Map<String, String> = emptyMap()

    override val type: ConditionType = ConditionType.USER_LANGUAGE

    override val value: String = value

    fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }
}
