/*
 * Keeps the region-picker screen state in one StateFlow and keeps it in step with
 * RegionRepository. observeRegions collects the repository's selection list, copies its lists into
 * state and then runs applyRegions. applyRegions reloads every region, marks the active one and
 * sorts it to the front. chooseRegion and selectRegion change the repository first and then call
 * applyRegions. filterRegions searches only the availableRegionsList already held in state, so it
 * finds nothing until that list has loaded.
 */
package app.region

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.error.ErrorMapper

class RegionSelectionViewModel(
    private val regionRepository: RegionRepository
) : ViewModel() {

    companion object

    private val _state = MutableStateFlow(RegionState())

    val state: StateFlow<RegionState> = _state

    fun setLoading() {
        // Only showTooltip changes here; reset clears it again.
        _state.update { it.copy(showTooltip = true) }
    }

    fun refreshRegions() {
        viewModelScope.launch {
            regionRepository.refreshRegions()
            applyRegions()
        }
    }

    /** The active region has been applied (the region feed shows it): no update is needed until it changes. */
    fun reload() {
        _state.update { it.copy(activeRegionUpdateNeeded = false) }
    }

    fun reset() {
        _state.update { it.copy(showTooltip = false) }
    }

    fun observeRegions() {
        // Because && binds tighter than ||, collection starts when nothing has loaded and the list
        // is empty, or whenever the last attempt failed. A later call after a successful load
        // starts no second collection.
        if (!_state.value.isLoaded && _state.value.availableRegionsList.isEmpty() || _state.value.isError) {
            regionRepository.getRegionSelectionList()
                .catch {
                    it.printStackTrace()
                    setError(it)
                }.onEach { regionList: RegionSelectionList ->
                       _state.update {
                            it.copy(
                                isLoaded = true,
                                loading = true,
                                availableRegionsList = regionList.mergedRegions,
                                highlightedRegionsList = regionList.highlighted,
                                unselectedRegionsList = regionList.sections,
                                isError = false
                            )
                        }
                        // Each emission starts its own IO coroutine, so applyRegions may finish
                        // after later updates. It is the step that sets loading back to false.
                        viewModelScope.launch(Dispatchers.IO) { applyRegions() }
                    }.launchIn(viewModelScope)
        }
    }

    fun filterRegions(query: String) {
        _state.update { it.copy(loading = true) }

        if (query.isBlank()) {
            _state.update { it.copy(loading = false, searchTerm = null, searchResultsList = listOf()) }
        } else {
            val filtered = _state.value.availableRegionsList
                .filter {
                    // Matches a case-insensitive substring of the name only; for example, "ber"
                    // matches "Alberta".
                    it.name.lowercase().contains(query.lowercase())
                }

            _state.update { it.copy(loading = false, searchTerm = query, searchResultsList = filtered) }
        }
    }

    fun selectRegion(regionKey: String) {
        viewModelScope.launch {
            // Looks only in recentRegionsList, so a key that is not there does nothing. A match is
            // removed from the recent regions and the state is rebuilt.
            val region = _state.value.recentRegionsList.find { it.key == regionKey }
            if (region != null) {
                regionRepository.removeRecentRegion(region)
                applyRegions()
            }
        }
    }

    fun chooseRegion(regionKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Accepts either a key or a display name; when nothing matches, the coroutine ends
            // with no state change.
            val region = _state.value.availableRegionsList
                .find { it.key == regionKey || it.name == regionKey }
                ?: return@launch

            // A newly chosen region keeps only the first three recent regions
            val oldRegions = _state.value.recentRegionsList
            // Trimming runs only when the key is not already a recent region. With five recent
            // regions, indices 3 and 4 are removed and the first three stay.
            if (oldRegions.find { it.key == regionKey } == null) {
                for (index in 3 until oldRegions.size) {
                    regionRepository.removeRecentRegion(oldRegions[index])
                }
            }

            regionRepository.selectRegion(region)
            // Passing the region in skips reading the active region back from the repository.
            applyRegions(region)
            _state.update { it.copy(searchTerm = null) }
        }
    }

    private suspend fun applyRegions(setActiveRegion: Region? = null) {
        val activeRegion = setActiveRegion ?: regionRepository.getActiveRegion()
        // A null active region always counts as needing an update, even when state already holds
        // null; reload clears the flag.
        val activeRegionUpdateNeeded = (activeRegion != _state.value.activeRegion) || activeRegion == null
        // The entry whose key matches is copied with active set to true. A stable sort then puts
        // it first and keeps repository order for the rest, so [A, B, C] with B active becomes [B,
        // A, C].
        val regions = regionRepository.getAllRegions()
            .map { item ->
                item.takeIf { it.key == activeRegion?.key }?.copy(active = true) ?: item
            }
            .toList()
            .sortedWith(RegionActiveComparator())

        _state.update {
            it.copy(
                loading = false,
                recentRegionsList = regions,
                activeRegion = activeRegion,
                activeRegionUpdateNeeded = activeRegionUpdateNeeded
            )
        }
    }

    private fun setError(throwable: Throwable) {
        // Stops loading and keeps the mapped error type; observeRegions will retry while isError
        // is set.
        _state.update { it.copy(loading = false, isError = true, error = ErrorMapper.toErrorType(throwable)) }
    }

    class RegionActiveComparator : Comparator<Region> {
        override fun compare(o1: Region, o2: Region): Int {
            // The arguments are swapped because compareValues orders false before true, so active
            // regions sort first.
            return compareValues(o2.active, o1.active)
        }
    }
}
