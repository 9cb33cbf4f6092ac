/*
 * Hosts the kijk destination composable in a ComposeView. It passes the fragment's arguments
 * whole, possibly null, together with a reselect flow and a navigate-up callback.
 */
package com.pritefen.kijk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.main.KijkDestination
import app.section.ContentNavigator
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The video world: the kijk destination at the link its arguments hold under "deeplink_videos",
 * else the kijk home.
 */
class KijkDestinationFragment : Fragment(), ContentNavigator {
    // Carries reselect requests into the composable content
    private val reselect = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * stop() from ContentNavigator signals a reselect; the flow's single DROP_OLDEST slot means
     * tryEmit never fails and back-to-back signals merge.
     */
    override fun stop() {
        reselect.tryEmit(Unit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            // Disposed with the view tree's lifecycle, so the content lives as long as the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                KijkDestination(arguments, reselect) { findNavController().navigateUp() }
            }
        }
}
