/*
 * Turns the region view model's state into a stream of region changes for the feed screens;
 * startProvidingRegions makes the view model observe the regions.
 */
package com.pritefen.section

import app.region.RegionSelectionViewModel
import com.pritefen.region.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * The region state of the activity's region view model as the feed screens follow it: each newly
 * active region, once [startProvidingRegions] has loaded the regions.
 */
class RegionProvider(private val viewModel: RegionSelectionViewModel) {

    class RegionUpdate(val region: Region)

    /**
     * Example: active regions A, null, A, B give A, then B; nulls are removed first, so the
     * repeated A is dropped.
     */
    fun activeRegions(): Flow<RegionUpdate> =
        viewModel.state.mapNotNull { it.activeRegion }.distinctUntilChanged().map { RegionUpdate(it) }

    fun startProvidingRegions() = viewModel.observeRegions()
}
