/*
 * Collects a flow only while the owner's lifecycle is at least minActiveState, and ties the
 * collecting coroutine to the owner's lifecycleScope.
 */
package nl.garnolin.mcdpg.amalia.util.platform.flowlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.(T) -> Unit
): Job = owner.lifecycleScope.launch {
    // repeatOnLifecycle cancels collection when the state drops below minActiveState and restarts
    // a fresh collect when it is reached again.
    owner.repeatOnLifecycle(minActiveState) {
        this@launchAndCollectIn.collect { block.invoke(this, it) }
    }
}
