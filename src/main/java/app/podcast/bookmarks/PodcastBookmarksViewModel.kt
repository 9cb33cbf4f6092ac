/*
 * Keeps one UI state that combines whether login is required before bookmarks can be shown with
 * the latest bookmark list from the shared provider singleton. Two collectors start in init and
 * run in viewModelScope until the view model is cleared. One derives the login flag from the login
 * flow and a remote toggle, then asks the provider to reload. The other copies each provider
 * emission into the state. Removal goes to the same provider, so the list changes here only
 * through its flow.
 */
package app.podcast.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.LoginSessionManager
import app.remoteconfig.FeatureToggleSupport
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin

class PodcastBookmarksViewModel(
    private val remoteConfig: FeatureToggleSupport,
    private val authenticationService: LoginSessionManager,
) : ViewModel() {

    private val mutableBookmarksState = MutableStateFlow(PodcastsBookmarksState())
    val bookmarksState: StateFlow<PodcastsBookmarksState>
        get() = mutableBookmarksState

    init {
        observeLoginState()
        observeBookmarks()
    }

    private fun observeLoginState() {
        authenticationService.getLoggedInFlow()
            .onEach { isLoggedIn ->
                val isLoginRequired = !isLoggedIn && remoteConfig.getBoolean("FEATURE_LISTEN_LATER_WITH_LOGIN", "disabled")
                mutableBookmarksState.update {
                    it.copy(
                        isLoginRequired = isLoginRequired
                    )
                }

                // Bookmarks are reloaded on each emission that shows them (logged in, or no login
                // required), not just the first one. Logging out does not clear the last bookmarkState.
                if (!isLoginRequired) {
                    MCDPGPodcastBookmarkProvider.instance.loadBookmarks()
                }
            }
            .launchIn(viewModelScope)

    }

    private fun observeBookmarks() {
        MCDPGPodcastBookmarkProvider.instance.bookmarksFlow
            .onEach { bookmarkState ->
                mutableBookmarksState.update {
                    it.copy(
                        bookmarkState = bookmarkState,
                    )
                }
            }
            .launchIn(viewModelScope)
    }


    fun removeBookmark(podcastId: String) {
        viewModelScope.launch {
            MCDPGPodcastBookmarkProvider.instance.remove(podcastId, MCDPGAudioBookmarkTrackingOrigin.PodcastDestination)
        }
    }
}
