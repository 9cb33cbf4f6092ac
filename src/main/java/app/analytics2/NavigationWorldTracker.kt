/*
 * Keeps Analytics2's page world identifier in step with navigation. On construction it sets the
 * identifier once, then reads getWorldIdentifier again for each back stack entry emitted while
 * lifecycleScope is active.
 */
package app.analytics2

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class NavigationWorldTracker(
    navController: NavController,
    lifecycleScope: CoroutineScope,
    private val getWorldIdentifier: () -> String
) {
    init {
        Analytics2.initialize()
        Analytics2.setPageWorldIdentifier(getWorldIdentifier.invoke())
        // Refresh the world identifier on every navigation change
        navController.currentBackStackEntryFlow
            .onEach { Analytics2.setPageWorldIdentifier(getWorldIdentifier.invoke()) }
            .launchIn(lifecycleScope)
    }
}
