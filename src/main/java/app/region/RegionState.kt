/*
 * Holds one immutable snapshot of region-selection state: load flags, several region lists, the
 * active region, search input, tooltip and error fields.
 */
package app.region

import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionListItem
import ui.error.AppError

/**
 * Defaults give a fresh state with nothing loaded, empty lists, no active region and
 * activeRegionUpdateNeeded true; copy() yields changed snapshots.
 */
data class RegionState(
    val isLoaded: Boolean = false,
    val loading: Boolean = false,
    val availableRegionsList: List<Region> = listOf(),
    val highlightedRegionsList: List<Region> = listOf(),
    val recentRegionsList: List<Region> = listOf(),
    val unselectedRegionsList: List<RegionSelectionListItem> = listOf(),
    val activeRegion: Region? = null,
    val searchTerm: String? = null,
    val searchResultsList: List<Region> = listOf(),
    val activeRegionUpdateNeeded: Boolean = true,
    val showTooltip: Boolean = false,
    val isError : Boolean = false,
    val error : AppError? = null
)
