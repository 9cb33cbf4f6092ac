/*
 * A condition token that checks the current time in a stored time zone against a fixed "HH:mm"
 * value. evaluate compares only when the context is a LocalTimeContext. It maps "now is after the
 * value" to GREATER and anything else to LOWER, then lets the context apply the comparison
 * operator, with GREATER_THAN as the fallback. Any other context yields false. In every case the
 * result goes to context.finish together with the logical rule, which defaults to AND.
 */
package survey.condition

import conditions.ComparisonOperator
import conditions.ComparisonResult
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.Token
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import evaluation.EvaluationContext
import evaluation.LocalTimeContext

class LocalTimeCondition(
    value: String,
    private val comparison: ComparisonOperator,
    rule: LogicalOperator,
    private val order: Int,
    private var timeZone: TimeZone
): Token {

    override fun getScope(): ComparisonOperator = comparison

    private val source: LogicalOperator = rule
    override fun getSource(): LogicalOperator = source

    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {

        val assertion = if (context is LocalTimeContext) {

            // The value is parsed on every evaluation with a 24-hour pattern such as "09:30". A
            // value in any other format makes the parse throw.
            val assertion = LocalTime.parse(value, DateTimeFormatter.ofPattern("HH:mm"))

            context.compare(
                result = when(context.localTime(timeZone).isAfter(assertion)) {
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
     * Recomputed on each read from the current zone's display name.
     */
    override val extras: Map<String, String>
        get() = mapOf(
            "timezone" to timeZone.displayName
        )

    override val type: ConditionType = ConditionType.TIME

    override val value: String = value

    fun defaultComparison(): ComparisonOperator {
        return ComparisonOperator.GREATER_THAN
    }

    fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }

    companion object
}
