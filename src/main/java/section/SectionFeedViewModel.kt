/*
 * One SectionState flow is filled by two writers: load writes the feed mapper's emissions and
 * selectRegion writes region promotions. Both change the state through update with copy, so each
 * writer changes only its own fields and leaves the other's in place. Only the load job is kept,
 * so load, clearSection and setRegionActive can cancel it. Promotion collections keep running
 * until viewModelScope ends.
 */
package section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.section.SectionFeedMapper
import app.section.SectionState
import com.pritefen.region.Region
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import region.ActiveRegionData
import section.data.SectionRepository
import ui.error.ErrorMapper

/**
 * Loads one section feed (a section key, a region's key or a dossier id) through the feed mapper
 * into [sectionState]: loading, then the teasers and title, or the error, which is also handed to
 * [trackException]. A new load cancels the one still running. The region chosen on the home feed
 * brings its region promotions (articles and ticker) into the state.
 */
open class SectionFeedViewModel(
    private val repository: SectionRepository,
    private val feedMapper: SectionFeedMapper,
    private val trackException: (Throwable) -> Unit,
) : ViewModel() {

    private val mutableState = MutableStateFlow(SectionState())
    val sectionState: StateFlow<SectionState> = mutableState

    /**
     * Holds the job of the latest load and is null before the first one; cancelling it stops the
     * old feed from writing into the state after a newer load has started.
     */
    private var loading: Job? = null

    fun load(key: String, pullToRefresh: Boolean = false) {
        loading?.cancel()
        // Title and content are kept while loading, so a refresh shows the previous teasers with
        // the loading flags set.
        mutableState.update { it.copy(isLoading = true, pullToRefresh = pullToRefresh) }
        loading = feedMapper.sectionFlow(key)
            .onEach { bundle ->
                mutableState.update {
                    // This runs on every emission, not only the first: each one replaces title and
                    // content, clears the error and sets isContentConsumed back to false.
                    it.copy(
                        isLoading = false,
                        pullToRefresh = false,
                        isError = false,
                        error = null,
                        title = bundle.sectionName,
                        sectionContent = bundle.sectionContent,
                        isContentConsumed = false,
                    )
                }
            }
            .catch { error ->
                trackException(error)
                // catch also receives exceptions thrown in onEach, but not the cancellation from a
                // newer load, so cancelling never sets isError; the last content stays in the
                // state.
                mutableState.update {
                    it.copy(isLoading = false, pullToRefresh = false, isError = true, error = ErrorMapper.toErrorType(error))
                }
            }
            .launchIn(viewModelScope)
    }

    fun sectionItems(): List<Any?> = mutableState.value.sectionContent

    fun clearSection() {
        loading?.cancel()
        // The job is cancelled before the reset so a running load cannot write the old feed back
        // into the new empty state.
        mutableState.value = SectionState()
    }

    fun selectRegion(region: Region) {
        // Calls are not cancelled by later calls, so after two quick selections the promotion that
        // arrives last sets activeRegionData; errors only go to trackException and leave isError
        // untouched.
        repository.getRegionPromotions(region.key)
            .onEach { promotions ->
                val data = ActiveRegionData(
                    regionArticles = promotions.articleList,
                    regionTickerArticles = promotions.ticker?.articleList,
                    tickerAction = promotions.ticker?.action,
                    region = region,
                )
                mutableState.update { it.copy(activeRegionData = data) }
            }
            .catch { error -> trackException(error) }
            .launchIn(viewModelScope)
    }

    /** Loads the feed of the region's key while the region feed is shown. */
    fun setRegionKey(key: String) = load(key)

    /** A region feed no longer shown stops the load still running (a new view without content loads it again). */
    fun setRegionActive(active: Boolean) {
        if (active) return
        loading?.cancel()
        // A cancelled flow emits nothing more and skips catch, so without this reset isLoading and
        // pullToRefresh would stay true.
        mutableState.update { it.copy(isLoading = false, pullToRefresh = false) }
    }
}
