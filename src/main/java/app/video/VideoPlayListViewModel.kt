/*
 * Keeps the playlist screen's state in a StateFlow and starts loading only while no videos are
 * held, so calls made after a successful load do nothing. Each list the use case emits replaces
 * the stored list.
 */
package app.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.Analytics2
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class VideoPlayListViewModel(private val videoPlayListUseCase: VideoPlayListUseCase) : ViewModel() {


    private val state = MutableStateFlow(VideoPlayListState())

    val videoPlayListState: StateFlow<VideoPlayListState>
        get() = state


    fun loadPlaylist(videoProductionId : String) {

        if (state.value.videoPlayListVideos.isEmpty()) {
            // Retries up to twice, and only for IOException. Any other failure, or one that
            // outlasts the retries, is caught and printed, which ends the flow and leaves the
            // current list unchanged.
            videoPlayListUseCase.loadVideoPlaylist(videoProductionId).retry(2) { e -> e is IOException }
                .catch {
                    it.printStackTrace()
                }
                .onEach { videos ->
                    state.update { it.copy(videoPlayListVideos = videos) }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Logs a teaserClick event with fixed type and element values and the zero-based list
     * position.
     */
    fun trackTeaserClick(title: String?, index: Int) {
        Analytics2.logEvent(
            "teaserClick",
            mapOf(
                "title" to title,
                "type" to "player",
                "position" to index,
                "element" to "text,image",
            )
        )
    }
}
