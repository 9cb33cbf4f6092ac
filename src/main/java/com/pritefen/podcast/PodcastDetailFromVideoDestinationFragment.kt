/*
 * Hosts a Compose podcast screen reached from a video: the "showId" argument goes into
 * showPodcastDestinationFromVideo, and the screen's back action navigates up the nav graph. An
 * analytics event is logged each time the view is created.
 */
package com.pritefen.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics2.Analytics2
import app.main.showPodcastDestinationFromVideo

class PodcastDetailFromVideoDestinationFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // A missing arguments bundle or a missing showId key both become an empty string
            // rather than null.
            val showId = arguments?.getString("showId") ?: ""
            setContent {
                showPodcastDestinationFromVideo(
                    showId = showId,
                    onBack = { onBack() }
                )
            }
        }.also {
            Analytics2.logEvent("podcast_destination_opened", HashMap())
        }
    }

    private fun onBack(): Unit {
        findNavController().navigateUp()
    }

    companion object
}
