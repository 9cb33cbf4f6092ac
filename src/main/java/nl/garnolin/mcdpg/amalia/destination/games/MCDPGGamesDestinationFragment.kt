/*
 * Hosts the games destination in a fragment whose ComposeView renders MCDPGGamesDestination with
 * the route from the arguments Bundle under DestinationArgument.ROUTE.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.common.ui.MCDPGDestinationFragment
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args

public class MCDPGGamesDestinationFragment : MCDPGDestinationFragment() {
    /**
     * Expects arguments holding a route under this key, as MCDPGGamesDestinationFactory sets them.
     */
    private val route by args<MCDPGGamesDestinationRoute>(DestinationArgument.ROUTE)

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // An empty reselect flow means no reselect events reach the destination, and
                // finishing calls the fragment's onFinish.
                MCDPGGamesDestination(
                    route,
                    reselect = emptyFlow(),
                    onFinish = { onFinish() }
                )
            }
        }
    }
}
