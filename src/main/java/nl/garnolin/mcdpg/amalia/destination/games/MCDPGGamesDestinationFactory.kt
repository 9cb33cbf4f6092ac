package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Bundle
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * Factory responsible for creating fragments for the games destination module.
 */
public class MCDPGGamesDestinationFactory {

    /**
     * The route is stored in the Bundle so it survives fragment recreation by the system.
     */
    private fun createArguments(route: MCDPGGamesDestinationRoute): Bundle {
        return bundleOf(
            DestinationArgument.ROUTE to route,
        )
    }

    /**
     * Creates a destination fragment that renders the games destination.
     */
    public fun createDestinationFragment(
        route: MCDPGGamesDestinationRoute = MCDPGGamesDestinationRoute.Home,
    ): MCDPGGamesDestinationFragment {
        // Arguments must be set before the fragment is attached, so they are assigned right after
        // construction.
        return MCDPGGamesDestinationFragment().apply {
            arguments = createArguments(route)
        }
    }
}
