/*
 * Compares the date from a DateContext with a fixed date string and feeds the outcome to the
 * context's compare and finish steps. The string must follow the dd/MM/yyyy pattern. Otherwise
 * LocalDate.parse throws DateTimeParseException, which is not caught here. Contexts of any other
 * type finish with false.
 */
package survey.condition

import conditions.ComparisonOperator
import conditions.ComparisonResult
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.Token
import evaluation.DateContext
import evaluation.EvaluationContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateCondition internal constructor(
    override val value: String,
    private val comparison: ComparisonOperator,
    private val rule: LogicalOperator,
    private val priority: Int
) : Token {

    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {
        var result = false
        if (context is DateContext) {
            // With the dd and MM fields, day and month must each be written as two digits.
            val conditionDate = LocalDate.parse(value, (DateTimeFormatter.ofPattern("dd/MM/yyyy")))
            val userDate = context.date
            // The ranking is from the user's side: a condition date after the user date means the
            // user's date is earlier, so the result is LOWER.
            val comparator = if (conditionDate.isEqual(userDate)) {
                ComparisonResult.EQUAL
            } else {
                if (conditionDate.isAfter(userDate)) {
                    ComparisonResult.LOWER
                } else {
                    ComparisonResult.GREATER
                }
            }
            // The fallback operator is EQUAL, from defaultComparison.
            result = context.compare(comparator, comparison.getOrDefault(defaultComparison()))
        }
        return context.finish(result, rule.getOrDefault(defaultRule()))!!
    }

    override fun getSource(): LogicalOperator = rule
    override fun getScope(): ComparisonOperator = comparison
    override val type get() = ConditionType.DATE
    override val extras: Map<String, Any> get() = mapOf()

    internal fun defaultComparison(): ComparisonOperator {
        return ComparisonOperator.EQUAL
    }

    internal fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }
}
