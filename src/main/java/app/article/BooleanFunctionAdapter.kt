package app.article

import U3.b_2
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionAdapter(private val function: () -> Boolean) : b_2.b_3, FunctionAdapter {

    override fun a(): Boolean = function()

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality requires both interfaces so it matches any adapter wrapping the same function,
        // not only this class.
        if (other is b_2.b_3 && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
