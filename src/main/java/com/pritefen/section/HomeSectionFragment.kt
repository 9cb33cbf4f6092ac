/*
 * Drives the home section screen. On creation it asks the host activity's update view model to
 * load weather, but only when "enabled".isEnabled() returns true. Once the view exists, it feeds
 * active region updates into the section view model, starts the region provider and asks
 * MainActivity to open the "home" section content. When the view is destroyed, it reports the
 * section's end to analytics and then clears the section.
 */
package com.pritefen.section

import android.os.Bundle
import android.view.View
import app.analytics2.Analytics2
import androidx.lifecycle.lifecycleScope
import app.text.isEnabled
import com.pritefen.AppUpdateActivity
import com.pritefen.MainActivity
import com.pritefen.R
import com.pellatix.temptationsdk.data.model.ContentType
import kotlinx.coroutines.launch

class HomeSectionFragment(layout: Int = R.layout.fragment_home) : SectionFragment(layout) {

    /**
     * This is null when the host is not an AppUpdateActivity, so weather loading is skipped
     * silently.
     */
    private val homeViewModel by lazy { (activity as? AppUpdateActivity)?.updateViewModel }

    override fun refresh() {
        loadInitialData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ("enabled".isEnabled()) {
            homeViewModel?.loadWeather(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs before clearSection so that the items and scroll percentage still hold the
        // values the user saw.
        Analytics2.trackSectionEnd(
            sectionViewModel.sectionItems().toList(),
            currentSection,
            sectionViewModel.sectionState.value.scrollPercentage
        )
        sectionViewModel.clearSection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Follows region updates for the view's lifetime
        viewLifecycleOwner.lifecycleScope.launch {
            regionProvider.activeRegions().collect { update ->
                sectionViewModel.selectRegion(update.region)
            }
        }
        // The provider is started after the collector above is launched.
        regionProvider.startProvidingRegions()
        viewLifecycleOwner.lifecycleScope.launch {
            if (activity is MainActivity) {
                (activity as MainActivity).openContent(ContentType.SECTION, "home")
            }
        }
    }
}
