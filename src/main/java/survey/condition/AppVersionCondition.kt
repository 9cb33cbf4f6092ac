/*
 * Checks the app version from an AppVersionContext against a version stored as a string, then
 * hands the outcome to the context to combine under a logical rule. evaluate parses both strings
 * with AppVersion and ranks them as EQUAL, GREATER or LOWER from the user's side. It then lets
 * context.compare apply the operator. An empty value or an UbInvalidAppVersionException ends
 * evaluation with FAST_FAIL, and finish is not called.
 */
package survey.condition

import com.usabilla.sdk.ubform.Logger
import com.usabilla.sdk.ubform.response.UbException
import conditions.ComparisonOperator
import conditions.ComparisonResult
import conditions.ConditionType
import conditions.EvaluationMode
import conditions.LogicalOperator
import conditions.Token
import evaluation.AppVersionContext
import evaluation.EvaluationContext
import feedback.event.AppVersion

class AppVersionCondition internal constructor(
    override val value: String,
    private val comparison: ComparisonOperator,
    private val rule: LogicalOperator,
    private val priority: Int,
    override val type: ConditionType
) : Token {

    private var label = ""

    override val extras: Map<String, Any> get() = mapOf()
    override fun getSource(): LogicalOperator = rule
    override fun getScope(): ComparisonOperator = comparison

    /**
     * For any other context type the comparison is skipped and finish receives false.
     */
    override suspend fun evaluate(context: EvaluationContext): EvaluationMode {
        var result = false
        if (context is AppVersionContext) {
            try {
                // Returns before parsing, so an empty string never reaches AppVersion.
                if (value.isEmpty()) {
                    return EvaluationMode.FAST_FAIL
                }
                val conditionVersion = AppVersion(value)
                val userVersion = AppVersion(context.version)
                // The ranking is from the user's side: when isNewerThan reports the user version
                // as newer than the condition version, the result is GREATER.
                val comparator =
                    if (conditionVersion == userVersion) {
                        ComparisonResult.EQUAL
                    } else {
                        if (userVersion.isNewerThan(conditionVersion)) {
                            ComparisonResult.GREATER
                        } else {
                            ComparisonResult.LOWER
                        }
                    }
                // The fallback operator passed here is EQUAL, from defaultComparison.
                result = context.compare(comparator, comparison.getOrDefault(defaultComparison()))
            } catch (exception: UbException.UbInvalidAppVersionException) {
                with(exception) { Logger.logError(message!!) }
                return EvaluationMode.FAST_FAIL
            }
        }
        // The fallback rule is AND; because of the !!, a null return from finish throws.
        return context.finish(result, rule.getOrDefault(defaultRule()))!!
    }

    internal fun defaultComparison(): ComparisonOperator {
        return ComparisonOperator.EQUAL
    }

    internal fun defaultRule(): LogicalOperator {
        return LogicalOperator.AND
    }
}
