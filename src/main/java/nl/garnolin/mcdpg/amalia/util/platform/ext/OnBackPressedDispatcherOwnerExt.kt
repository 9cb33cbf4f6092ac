/*
 * Registers an always-enabled back-press callback tied to the given lifecycle owner, so the
 * dispatcher only calls it while started and drops it when that owner is destroyed.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.LifecycleOwner

public fun OnBackPressedDispatcherOwner.onBackPressed(
    lifecycleOwner: LifecycleOwner,
    onBackPressed: () -> Unit
) {
    onBackPressedDispatcher.addCallback(lifecycleOwner, object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            onBackPressed()
        }
    })
}
