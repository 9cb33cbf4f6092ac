/*
 * Lets a no-argument Boolean function serve as a predicate, evaluated by calling it.
 */
package app.common

import app.condition.Predicates
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter that wraps a Kotlin function `() -> Boolean` as a [Predicates.Predicate].
 */
class BooleanFunctionAdapter(private val function: () -> Boolean) : Predicates.Predicate, FunctionAdapter {
    override fun evaluate(): Boolean = function()

    /**
     * Two adapters over the same function object compare equal, matching hashCode, which also
     * hashes the delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Predicates.Predicate && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
    override val functionDelegate: Function<*> get() = function
}
