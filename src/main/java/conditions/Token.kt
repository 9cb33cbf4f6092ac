package conditions

import evaluation.EvaluationContext

/**
 * A value that can be used in condition evaluation.
 */
interface Token {

    /**
     * The value of the token.
     */
    val value: Any

    /**
     * Extra details of the token, keyed by name.
     */
    val extras: Map<String, Any>

    /**
     * @return the ConditionType of this token
     */
    val type: ConditionType

    /**
     * Get the logical operator of this token.
     */
    fun getSource(): LogicalOperator

    /**
     * Get the comparison operator that is used with this token.
     */
    fun getScope(): ComparisonOperator

    /**
     * Suspending evaluation of this token against the given context.
     */
    suspend fun evaluate(context: EvaluationContext): EvaluationMode
}
