/*
 * Renders the Kijk destination, routed from a bundle deep link when one is present.
 */
package app.main

import android.os.Bundle
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestination
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRouteParser

@Composable
fun KijkDestination(bundle: Bundle?, reselect: Flow<Unit>, onBack: () -> Unit) {
    val deeplink = bundle?.getString("deeplink_videos")
    // A null bundle or an absent key passes null here, so the parser falls back to its default
    // route.
    val route = MCDPGKijkDestinationRouteParser.create().fromDeepLinkOrDefault(deeplink)
    MCDPGKijkDestination(route, reselect, onBack)
}
