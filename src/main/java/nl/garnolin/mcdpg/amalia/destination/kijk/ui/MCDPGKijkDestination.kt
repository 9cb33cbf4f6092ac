/*
 * Public composable entry point that passes its route, reselect flow and finish callback unchanged
 * to KijkDestinationRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRoute

@Composable
public fun MCDPGKijkDestination(
  route: MCDPGKijkDestinationRoute,
  reselect: Flow<Unit>,
  onFinish: () -> Unit,
) {
  KijkDestinationRoot(
    reselect = reselect,
    route = route,
    onFinish = onFinish,
  )
}
