/*
 * Picks one of five screens for the read-later list in a fixed priority: the logged-in check
 * first, then loading and error only while no items are held, then the empty screen, then the
 * list. Content that is not a ReadLaterItem is dropped before any check, so a list holding only
 * other types counts as empty.
 */
package readlater

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.compose.common.CompactTeaser
import app.readlater.AccessibleSwipeToDismiss
import app.readlater.MyListEmptyScreen
import app.readlater.MyListLoginWallScreen
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import com.zenvafen.core.model.data.ReadLaterItem

/**
 * The read-later list of [state]: the login wall while the user is logged out, a progress
 * indicator while loading, the error text (tap to try again with [onRetry]), the empty screen, else
 * the stored articles: a tap opens one through [onItemTap], a swipe to the start removes it through
 * [onRemove].
 */
@Composable
fun ReadLaterComposeList(
    state: ReadLaterState,
    onRetry: () -> Unit,
    onItemTap: (NavAttribute) -> Unit,
    onRemove: (String?) -> Unit,
    onLogin: () -> Unit,
) {
    val items = state.readLaterContent.filterIsInstance<ReadLaterItem>()
    when {
        // Logged-out users see the login wall even if items were already loaded.
        !state.isUserLoggedIn -> MyListLoginWallScreen(
            titleRes = R.string.read_later_toggle_title,
            messageRes = R.string.read_later_login_desc,
            onLoginButtonTap = onLogin,
        )
        // With items already held, loading or an error falls through to the list, so a refresh
        // keeps the old rows on screen.
        state.loading && items.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        state.isError && items.isEmpty() -> Text(
            text = stringResource(R.string.app_error_screen_common_title),
            modifier = Modifier.fillMaxWidth().clickable { onRetry() }.padding(16.dp),
        )
        items.isEmpty() -> MyListEmptyScreen(R.string.read_later_empty_title, R.string.read_later_empty_subtitle)
        else -> LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by article id, so swipe state follows its article when the list
            // changes.
            items(items, key = { it.article.id.orEmpty() }) { item ->
                val article = item.article
                // Only the teaser is swipeable; the divider stays outside it.
                AccessibleSwipeToDismiss(
                    accessibilityLabel = article.title.orEmpty(),
                    onDismiss = { onRemove(article.id) },
                ) {
                    CompactTeaser(article.toTeaserItem(), onItemTap, SectionConfig())
                }
                Divider()
            }
        }
    }
}
