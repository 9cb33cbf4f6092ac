package nl.garnolin.mcdpg.amalia.common.compose.accessibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Provides [AmaliaLocalScreenReaderActive] to Compose tree, telling if TalkBack is enabled.
 *
 * It creates a single observer to recompose after toggle of TalkBack
 * and provides its value to each consumer of [AmaliaLocalScreenReaderActive].
 * So only one listener of [android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener]
 * is added for all components.
 *
 * Usage:
 * - Wrap your top-level content:
 *   ```
 *   AmaliaScreenReaderActiveProvider {
 *       ...
 *   }
 *   ```
 * - Components read it via [AmaliaLocalScreenReaderActive].
 */
@Composable
public fun AmaliaScreenReaderActiveProvider(content: @Composable () -> Unit) {
    // One listener here serves the whole subtree; consumers reading the local recompose only when
    // the boolean changes.
    val screenReaderActive = amaliaRememberIsScreenReaderActive()

    // Nested providers override this value for their own subtree, so wrap once near the root.
    CompositionLocalProvider(AmaliaLocalScreenReaderActive provides screenReaderActive) {
        content()
    }
}
