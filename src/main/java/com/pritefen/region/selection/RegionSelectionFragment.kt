/*
 * Hosts the region picker as a Compose screen and passes its user actions to a view model scoped
 * to the activity. A screen-view analytics event is sent once when the fragment is created. Each
 * recomposition reads the view model's current state. Confirming a region saves it on the IO
 * dispatcher, then pops the back stack on the main thread.
 */
package com.pritefen.region.selection

import app.analytics2.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.region.RegionSelectionViewModel
import region.selection.RegionSelectionScreen
import brand.MaterialThemeCompose

class RegionSelectionFragment : Fragment() {

    /**
     * Scoped to the activity, so the same instance and its state outlive this fragment being
     * popped.
     */
    private val viewModel: RegionSelectionViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate rather than onCreateView, so recreating the view without recreating
        // the fragment does not log the screen again.
        trackScreenInfo()
    }

    private fun trackScreenInfo() {
        val data = hashMapOf(
            "page_category" to "Regio",
            "page_screen_name" to "Regio",
            "page_navpath" to "|Regio|",
            "page_type" to "region_select",
        )
        Analytics2.trackScreenInfo(data, requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view is destroyed, even while the
            // fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    // Recomposes the screen on every new state the view model emits.
                    val state = viewModel.state.collectAsState()
                    RegionSelectionScreen(
                        onCloseButtonPressed = { navigateBack() },
                        removeFromRecentlySelected = { regionKey ->  viewModel.selectRegion(regionKey) },
                        onRegionSelected = { regionKey -> selectRegion(regionKey) },
                        onRegionReSelected = { regionKey -> confirmRegion(regionKey) },
                        regionsState = state.value,
                        onSearchFilter = { query ->  updateSearchQuery(query) },
                        onErrorActionTap = { viewModel.observeRegions() },
                    )
                }
            }
        }
    }

    private fun updateSearchQuery(query: String) {
        viewModel.filterRegions(query)
    }

    private fun confirmRegion(regionKey: String) {
        // Runs in the fragment's lifecycle scope, so the work is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { viewModel.chooseRegion(regionKey) }
            // Pops only after chooseRegion returns, and on the main thread.
            withContext(Dispatchers.Main) { navigateBack() }
        }
    }

    private fun selectRegion(regionKey: String) {
        // confirmRegion only launches a coroutine, so this analytics event is sent before the
        // region is saved.
        confirmRegion(regionKey)
        Analytics2.trackEvent(
            "region_select",
            hashMapOf("item_id" to regionKey)
        )
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

}
