/*
 * Chooses one of four views from the bookmarks state: login wall, episode list, progress spinner
 * or empty screen. Removing an episode goes through the view model, and a tap hands the episode's
 * mcId to the caller.
 */
package app.podcast.bookmarks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.auth.session.LoginSessionManager
import app.readlater.AccessibleSwipeToDismiss
import app.readlater.MyListEmptyScreen
import app.readlater.MyListLoginWallScreen
import com.drasalor.auth.authentication.LoginDrivers
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState

/**
 * The listen-later tab of my list: the login wall when listening later needs a login, else the
 * bookmarked podcast episodes; a tap plays one through [onClickPodcast], a swipe to the start
 * removes it.
 */
@Composable
fun PodcastsPage(
    viewModel: PodcastBookmarksViewModel = viewModel(),
    onClickPodcast: (uuid: String?) -> Unit,
) {
    // collectAsState recomposes this page whenever the view model's state flow emits.
    val state = viewModel.bookmarksState.collectAsState().value
    val context = LocalContext.current
    val bookmarks = state.bookmarkState
    // Branch order matters here. The login wall takes precedence even over loaded bookmarks, and a
    // Success with an empty list falls through to the empty screen.
    when {
        state.isLoginRequired -> MyListLoginWallScreen(
            titleRes = R.string.read_later_toggle_title,
            messageRes = R.string.read_later_login_desc,
            onLoginButtonTap = { LoginSessionManager.startLogin(context, loginDrivers = LoginDrivers("PZ", "my_list")) },
        )
        bookmarks is MCDPGPodcastBookmarkListState.Success && bookmarks.value.isNotEmpty() -> LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by mcId so that swipe state stays with its episode when another row
            // is removed. LazyColumn throws on duplicate keys, so mcIds must be unique.
            items(bookmarks.value, key = { it.mcId }) { bookmark ->
                AccessibleSwipeToDismiss(
                    accessibilityLabel = bookmark.title,
                    onDismiss = { viewModel.removeBookmark(bookmark.mcId) },
                ) {
                    Text(
                        text = bookmark.title,
                        modifier = Modifier.fillMaxWidth().clickable { onClickPodcast(bookmark.mcId) }.padding(16.dp),
                    )
                }
                Divider()
            }
        }
        // Null means no state has arrived yet. Any state other than Success, Loading or null shows
        // the empty screen.
        bookmarks == null || bookmarks is MCDPGPodcastBookmarkListState.Loading -> CircularProgressIndicator()
        else -> MyListEmptyScreen(R.string.listen_later_empty_title, R.string.listen_later_empty_subtitle)
    }
}
