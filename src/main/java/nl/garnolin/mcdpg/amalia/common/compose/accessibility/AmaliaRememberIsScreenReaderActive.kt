package nl.garnolin.mcdpg.amalia.common.compose.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Remembers whether the screen reader (TalkBack) is currently active and keeps the result up to date.
 *
 * It inspects the system AccessibilityManager and listens for accessibility state changes (enable/disable),
 * returning a state that recomposes when TalkBack is toggled.
 *
 * Each state change re-checks the status in a coroutine after a delay of 500ms.
 *
 * Notes:
 * - Returns false if AccessibilityManager is not available on this device.
 */
@Suppress("EffectKeys")
@Composable
public fun amaliaRememberIsScreenReaderActive(): Boolean {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val manager = ContextCompat.getSystemService(context, AccessibilityManager::class.java)
    // Seeded synchronously from the current manager state so the first composition is correct
    // before any listener callback fires.
    var talkbackEnabled by remember { mutableStateOf(isScreenReaderActive(manager)) }
    // Keyed on the manager, so the listener is re-registered only if the system service instance
    // changes; the scope is tied to this composition and cancels pending checks when it leaves.
    DisposableEffect(key1 = manager) {
        val listener =
            AccessibilityManager.AccessibilityStateChangeListener {
                scope.launch {
                    // The state-change callback can arrive before the enabled service list
                    // reflects the toggle; waiting 500 ms lets the re-check see the settled state.
                    // Overlapping toggles each launch a check, and the last to finish wins.
                    delay(500 /* ms */)

                    talkbackEnabled = isScreenReaderActive(manager)
                }
            }

        // With no manager, no listener is added and the value stays false.
        manager?.addAccessibilityStateChangeListener(listener)

        onDispose {
            manager?.removeAccessibilityStateChangeListener(listener)
        }
    }

    return talkbackEnabled
}

private fun isFeedbackSpokenEnabled(manager: AccessibilityManager) =
    manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()

/**
 * Returns true if the screen reader (TalkBack) is currently enabled.
 */
private fun isScreenReaderActive(manager: AccessibilityManager?): Boolean {
    if (null == manager) return false

    // Both conditions are required: accessibility enabled alone may mean only non-spoken services
    // such as switch access are running.
    return (manager.isEnabled && isFeedbackSpokenEnabled(manager))
}
