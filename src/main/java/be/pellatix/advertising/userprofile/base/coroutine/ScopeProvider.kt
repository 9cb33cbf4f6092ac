/*
 * Hands out a LifecycleOwner's lifecycle-bound coroutine scope, so work launched in it is
 * cancelled when that owner is destroyed.
 */
package be.pellatix.advertising.userprofile.base.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

internal object ScopeProvider {
    fun provideScope(lifecycleOwner: LifecycleOwner): CoroutineScope {
        return lifecycleOwner.lifecycleScope
    }
}
