/*
 * Base for all condition contexts, giving every subclass two shared steps. compare turns a
 * three-way comparison into a yes or no for one operator. finish turns that yes or no into how
 * evaluation goes on under AND or OR.
 */
package evaluation

import conditions.ComparisonOperator
import conditions.ComparisonResult
import conditions.EvaluationMode
import conditions.LogicalOperator

/**
 * What a condition is evaluated against; each subclass carries the facts one kind of condition
 * reads.
 */
open class EvaluationContext {

    /**
     * Whether [result] (the user's side compared with the condition's value) satisfies
     * [comparisonOperator]; NONE is never satisfied.
     */
    fun compare(result: ComparisonResult, comparisonOperator: ComparisonOperator): Boolean =
        when (comparisonOperator) {
            // For example, GREATER satisfies NOT_EQUAL, GREATER_THAN and EQUAL_OR_GREATER_THAN and
            // fails the rest.
            ComparisonOperator.EQUAL -> result == ComparisonResult.EQUAL
            ComparisonOperator.NOT_EQUAL -> result != ComparisonResult.EQUAL
            ComparisonOperator.GREATER_THAN -> result == ComparisonResult.GREATER
            ComparisonOperator.EQUAL_OR_GREATER_THAN -> result != ComparisonResult.LOWER
            ComparisonOperator.LOWER_THAN -> result == ComparisonResult.LOWER
            ComparisonOperator.EQUAL_OR_LOWER_THAN -> result != ComparisonResult.GREATER
            ComparisonOperator.NONE -> false
        }

    /**
     * How evaluation goes on after a condition gave [result]: a true result moves on true; a false
     * one fails at once under AND and moves on false under OR, where a later condition may still
     * hold.
     */
    fun finish(result: Boolean, operator: LogicalOperator): EvaluationMode = when {
        // A true result is checked first, so the operator only matters on false; false under AND
        // gives FAST_FAIL.
        result -> EvaluationMode.NEXT_TRUE
        operator == LogicalOperator.OR -> EvaluationMode.NEXT_FALSE
        else -> EvaluationMode.FAST_FAIL
    }
}
