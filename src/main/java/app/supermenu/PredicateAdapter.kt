package app.supermenu

import U3.b_2
import kotlin.jvm.internal.FunctionAdapter

class PredicateAdapter(
    private val function: () -> Boolean
) : b_2.b_3, FunctionAdapter {
    override fun a(): Boolean {
        return function()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two adapters are equal when they wrap the same function, which lets a wrapper stand in for
     * another one around that same lambda.
     */
    override fun equals(other: Any?): Boolean {
        return other is b_2.b_3 && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
