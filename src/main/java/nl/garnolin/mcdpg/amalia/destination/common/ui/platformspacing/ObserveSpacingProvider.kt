/*
 * Turns a spacing provider into Compose state: the provider's current spacing seeds the state and
 * its listener updates it. Entering and leaving composition call the provider's enter and exit
 * hooks.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun observeSpacingProvider(spacingProvider: MCDPGDestinationSpacingProvider): AmaliaDestinationSpacing {
    val spacing = remember(spacingProvider) { mutableStateOf(spacingProvider.spacing) }

    DisposableEffect(spacingProvider) {
        spacingProvider.updateListener = { spacing.value = it }

        // Runs after the listener is set, so spacing assigned during entry reaches the state.
        spacingProvider.onEnterDestination()

        onDispose {
            spacingProvider.onExitDestination()
        }
    }

    return spacing.value
}
