package conditions;

import kotlin.coroutines.Continuation;

import targeting.TargetingContext;

import java.util.Map;

/**
 * A value that can be used in condition evaluation.
 */
public interface Token {

    /**
     * The value of the token.
     */
    public Object getValue();

    /**
     * Raw Map with no type parameters, so keys and values are unchecked Objects.
     */
    public Map getExtras();

    /**
     * @return the ConditionType of this token
     */
    public ConditionType getType();

    /**
     * Get the logical operator of this token.
     */
    public LogicalOperator getSource();

    /**
     * Get the comparison operator that is used with this token.
     */
    public ComparisonOperator getScope();

    /**
     * Suspending evaluation of this token against the given targeting context.
     */
    public Object evaluate(TargetingContext targeting, Continuation continuation);
}
