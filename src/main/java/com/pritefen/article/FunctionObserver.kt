/*
 * Wraps a (T) -> Unit function as a lifecycle Observer and forwards each onChanged value to it.
 */
package com.pritefen.article

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(t: T): Unit = function.invoke(t)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Two wrappers around one lambda count as equal, and hashCode agrees with this, so
            // they act as the same observer.
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
