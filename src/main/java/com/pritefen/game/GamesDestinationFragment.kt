/*
 * Hosts the games destination composable in a ComposeView. It feeds the composable the route from
 * its arguments, a flow of reselect requests and a navigate-up callback.
 */
package com.pritefen.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.findNavController
import app.games.GamesDestination
import app.section.ContentNavigator
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The fun world: the games destination at the route its arguments hold under "route" (a game's
 * details from the game graph), else the games home.
 */
class GamesDestinationFragment : GamesBaseFragment(), ContentNavigator {
    // Carries reselect requests into the composable content
    private val reselect = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Called through ContentNavigator. tryEmit never suspends, and the single buffer slot drops
     * the oldest request, so repeated requests collapse to one pending signal; a request made
     * while nothing collects is not kept.
     */
    override fun stop() {
        reselect.tryEmit(Unit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val route = arguments?.let { BundleCompat.getParcelable(it, "route", GamesDestinationRoute::class.java) }
            ?: GamesDestinationRoute.Home
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle rather than on detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GamesDestination(route, reselect) { findNavController().navigateUp() }
            }
        }
    }
}
