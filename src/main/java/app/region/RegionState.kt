package app.region

import com.pritefen.region.Region
import ui.error.AppError

/**
 * Immutable UI snapshot; every field has a default, so RegionState() is the initial state: not
 * loaded, no active region, and an active-region update pending.
 */
data class RegionState(
    val loaded: Boolean = false,
    val loading: Boolean = false,
    val availableRegionsList: List<Any> = listOf(),
    val highlightedRegionsList: List<Any> = listOf(),
    val recentRegionsList: List<Any> = listOf(),
    val unselectedRegionsList: List<Any> = listOf(),
    val activeRegion: Region? = null,
    val searchTerm: String? = null,
    val searchResultsList: List<Any> = listOf(),
    val activeRegionUpdateNeeded: Boolean = true,
    val showTooltip: Boolean = false,
    val isError : Boolean = false,
    val error : AppError? = null
)
