/*
 * Exposes a lifecycle owner's coroutine scope, which is cancelled when that lifecycle is
 * destroyed.
 */
package app.scope

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object LifecycleScopes {
    fun scopeFor(lifecycleOwner: LifecycleOwner): CoroutineScope = lifecycleOwner.lifecycleScope
}
