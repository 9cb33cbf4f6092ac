/*
 * Shows the main podcast Compose destination built from the fragment arguments, and lets the host
 * signal a reselection through ContentNavigator.stop. Each stop call pushes a Unit into a shared
 * flow that the composable receives as its reselect stream. A lifecycle observer tied to the view
 * lifecycle gets the nav controller, and the back action navigates up.
 */
package com.pritefen.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import android.view.View
import app.analytics2.Analytics2
import app.main.showPodcastDestination
import app.podcast.navigation.PodcastTabObserver
import app.section.ContentNavigator
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class PodcastFragment : Fragment(), ContentNavigator {
    // Carries refresh requests into the composable content
    private val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private fun onBack(): Unit {
        findNavController().navigateUp()
    }

    override fun stop() {
        flow.tryEmit(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While shown, the podcast destination's "My list" requests open the host's my list tab.
        viewLifecycleOwner.lifecycle.addObserver(PodcastTabObserver(findNavController()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                showPodcastDestination(
                    bundle = arguments,
                    reselect = flow,
                    onBack = { onBack() }
                )
            }
        }.also {
            // This runs on every view creation, so returning to this fragment from the back stack
            // logs the event again.
            Analytics2.logEvent("podcast_destination_opened", HashMap())
        }
    }
}
