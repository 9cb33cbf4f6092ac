/*
 * Exposes the lifecycle owner's coroutine scope through a plain function call.
 */
package app.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

fun LifecycleOwner.lifecycleScope(): CoroutineScope {
    return this.lifecycleScope
}
