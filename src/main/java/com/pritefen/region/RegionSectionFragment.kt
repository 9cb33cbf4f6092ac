/*
 * Shows a section feed keyed by the user's active region, read from the navigation view model. The
 * region is applied at view creation when no content is loaded yet, on refresh, and while resumed
 * whenever the collected navigation state is loaded and flags that the active region needs an
 * update. Applying a region passes its key to the base section, loads initial data, marks
 * navigation as loading and asks it to reload. With no active region the user is sent to region
 * onboarding, but only from the region tab destination.
 */
package com.pritefen.region

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.section.SectionFragment
import com.pellatix.temptationsdk.data.model.ContentType
import kotlinx.coroutines.launch
import region.RegionSectionFragmentDirections

// Custom section implementation for Regio
class RegionSectionFragment @JvmOverloads constructor(
    layout: Int = R.layout.fragment_main_section
) : SectionFragment(layout) {

    /**
     * Starts empty and is set only in applySelectedRegion; applyActiveRegion leaves it unchanged.
     */
    override var sectionKey: String = ""
    override fun isMainFlagSet(): Boolean = true

    override fun sendRefreshSignal() {
        lifecycleScope.launch {
            sectionConfig.sendSignal()
        }
    }

    override fun refreshSection() {
        navigationViewModel.state.value.activeRegion?.let {
            sectionViewModel.setRegionKey(it.key)
        }
    }

    /**
     * Left empty so key changes from the base class do nothing here; applyRegionKey calls the base
     * implementation directly.
     */
    override fun onKeyChanged(key: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationViewModel.observeRegions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sectionViewModel.setRegionActive(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectRegionStateOnResume()

        // Reapplies the region only when there is no content yet, so a view that already has its
        // feed keeps it.
        if (sectionViewModel.sectionState.value.sectionContent.isEmpty()) {
            applySelectedRegion()
        }

        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        if (composeView != null) {
            composeView.visibility = View.VISIBLE
            // The second argument is false only when the key is most-recent.
            initComposeView(composeView, sectionKey != "most-recent")
        }

        requestSectionLoad()
    }

    override fun onRefresh() {
        applySelectedRegion()
    }

    private fun collectRegionStateOnResume() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view pauses and restarts on resume, so a region change
            // made elsewhere is applied on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                navigationViewModel.state.collect { state ->
                    if (state.isLoaded && state.activeRegionUpdateNeeded) {
                        applyActiveRegion(state.activeRegion)
                    }
                }
            }
        }
    }

    private fun applyActiveRegion(activeRegion: Region?) {
        if (activeRegion == null) {
            navigateToOnboardingRegion()
            return
        }

        applyRegionKey(activeRegion)
        navigationViewModel.reload()
    }

    private fun applySelectedRegion() {
        navigationViewModel.state.value.activeRegion?.let {
            sectionKey = it.key
            applyRegionKey(it)
            navigationViewModel.reload()
        }
    }

    private fun navigateToOnboardingRegion() {
        val currentDest = findNavController().currentDestination
        // Navigates only while the region tab is the current destination.
        if (currentDest != null && currentDest.id == R.id.main_regio) {
            findNavController().navigate(
                RegionSectionFragmentDirections.actionRegionTabToOnBoardingRegion()
            )
        }
    }

    private fun requestSectionLoad() {
        viewLifecycleOwner.lifecycleScope.launch {
            (activity as? MainActivity)?.showTemptation(
                ContentType.SECTION, "regio"
            )
        }
    }

    private fun applyRegionKey(activeRegion: Region) {
        super.onKeyChanged(activeRegion.key)
        loadInitialData()
        navigationViewModel.setLoading()
    }
}
