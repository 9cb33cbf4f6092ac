/*
 * Wraps a lambda that returns Boolean as an AppBarConfiguration navigate-up listener, where
 * onNavigateUp returns the lambda's result.
 */
package app.supermenu

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class PredicateAdapter(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean {
        return function()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two adapters are equal, and hash the same, when their delegate functions are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
