/*
 * Composes the read-later screen. On entering composition it sends one page-view event and asks
 * the view model to refresh, then renders ReadLaterComposeList from the view model's collected UI
 * state. An item tap drops that article from the view model before passing the nav attribute and
 * the view model's content to the caller. A query callback removes the matching article, and the
 * login action starts a login flow with fixed driver values.
 */
package readlater

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics2.Analytics2
import app.auth.session.LoginSessionManager
import app.recommendation.NavAttribute
import com.drasalor.auth.authentication.LoginDrivers

@Composable
fun ReadLaterScreen(
    viewModel: ReadLaterViewModel = viewModel(),
    onItemTap: (NavAttribute, Any?) -> Unit
) {
    val context = LocalContext.current
    // Keyed on Unit, so a page view is sent once when the screen enters composition.
    LaunchedEffect(Unit) { trackScreenView(context) }
    // This is a separate Unit-keyed effect, so refresh also runs once each time the screen enters
    // composition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
    ReadLaterComposeList(
        viewModel.uiState.collectAsState().value,
        ::noOp,
        { navAttr -> applyNavAttr(viewModel, onItemTap, navAttr) },
        { query -> applyQuery(viewModel, query) }
    ) { openLoginDrivers(context) }
}

private fun noOp() {
    // no-op
}

private fun openLoginDrivers(context: Context) {
    LoginSessionManager.startLogin(
        context,
        loginDrivers = LoginDrivers("PZ", "my_list")
    )
}

private fun applyNavAttr(
    viewModel: ReadLaterViewModel,
    onItemTap: (NavAttribute, Any?) -> Unit,
    navAttr: NavAttribute
) {
    // A null id skips dropArticle, but onItemTap still fires.
    navAttr.id?.let(viewModel::dropArticle)
    onItemTap(navAttr, viewModel.readLaterContent)
}

private fun applyQuery(viewModel: ReadLaterViewModel, query: String?) {
    // Null queries are ignored.
    query?.let(viewModel::removeArticle)
}

@Suppress("DEPRECATION")
private fun trackScreenView(context: Context) {
    Analytics2.trackPageView(
        mapOf(
            "page_type" to "overview",
            "page_screen_name" to "list Mijn lijst Artikelen",
            "page_navpath" to "|Mijn lijst|",
            "page_world_identifier" to "super_menu",
            "page_category" to "",
        ),
        context
    )
}
