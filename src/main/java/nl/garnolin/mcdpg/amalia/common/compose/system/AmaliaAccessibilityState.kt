/*
 * Exposes whether accessibility is on as Compose state: the first value comes from the list of
 * enabled services, then a state-change listener updates it while the composable is in
 * composition.
 */
package nl.garnolin.mcdpg.amalia.common.compose.system

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext

private fun isAccessibilityServiceEnabled(context: Context): Boolean {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // FEEDBACK_ALL_MASK requests services of every feedback type, so any enabled service, not only
    // screen readers, makes this true.
    val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
    return enabledServices.isNotEmpty()
}

@Composable
fun rememberAmaliaAccessibilityState(): Boolean {
    val context = LocalContext.current
    val manager = remember {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    // Computed once when the composable enters composition; after that only the listener changes
    // it.
    val isEnabledState = remember { mutableStateOf(isAccessibilityServiceEnabled(context)) }

    DisposableEffect(manager) {
        // The listener reports the manager's overall enabled flag, which is a different check from
        // the service list used for the first value.
        val listener = AccessibilityManager.AccessibilityStateChangeListener { isEnabledState.value = it }

        manager.addAccessibilityStateChangeListener(listener)
        // Removing the listener on dispose stops it from writing to state that has left
        // composition.
        onDispose {
            manager.removeAccessibilityStateChangeListener(listener)
        }
    }

    return isEnabledState.value
}
