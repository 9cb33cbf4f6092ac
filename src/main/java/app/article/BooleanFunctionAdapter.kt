/*
 * Wraps a Boolean-returning lambda as an AppBarConfiguration navigate-up listener, with
 * onNavigateUp calling the lambda.
 */
package app.article

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionAdapter(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun onNavigateUp(): Boolean = function()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal when their function delegates are equal, and hashCode uses the same
     * delegate so it agrees with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
