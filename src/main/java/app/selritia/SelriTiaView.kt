/*
 * Shows a live blog and keeps it current through one SelriTiaViewModel per blog id. It hands the
 * view model the given blog, draws from the view model's state with the given blog as fallback,
 * and polls for updates. The buttons and the filter switch all go back through loadItems.
 */
package app.selritia

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.network.api.NetworkApi
import com.dallania.module.network.model.Moment
import com.dallania.module.network.model.SelriTia
import com.pritefen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import selritia.components.SelriTiaTab
import selritia.components.SelriTiaTabs
import selritia.components.SelriTiaToggle

/** How often the live blog asks whether new updates arrived. */
private const val UPDATES_POLL_MS = 30_000L

/**
 * A live blog inside an article: the switch between all and important updates (tabs for a
 * football blog, a toggle otherwise), a button when polling finds new updates, the visible moments
 * drawn by [content], and a button that loads more.
 */
@Composable
fun SelriTiaView(selriTia: SelriTia, content: @Composable (Moment) -> Unit) {
    // Keyed by the blog id, so two live blogs on one screen keep separate state.
    val viewModel: SelriTiaViewModel = viewModel(
        key = "selritia-${selriTia.id}",
        factory = viewModelFactory {
            initializer {
                SelriTiaViewModel(SelriTiaUseCase(SelriTiaRepositoryImpl(Dispatchers.IO, NetworkApi.getSelriTiaService())))
            }
        }
    )
    // Runs on every recomposition, so the view model receives the same blog again each time.
    viewModel.setInitialBlog(selriTia)
    val state by viewModel.getUiState().collectAsState()
    // Starts once the view enters composition and stops when it leaves; the first check comes
    // after one full interval, not at once.
    LaunchedEffect(viewModel) {
        while (true) {
            delay(UPDATES_POLL_MS)
            viewModel.startObserving()
        }
    }
    val blog = state.selriTia ?: selriTia
    val showImportant = { important: Boolean ->
        viewModel.loadItems(if (important) LoadingState.IMPORTANT_UPDATES else LoadingState.ALL_UPDATES)
    }
    Column {
        if (viewModel.getSelriTiaState() == SelriTiaState.FOOTBALL) {
            // The tab index is the enum ordinal, so SelriTiaTabs has to list its tabs in the same
            // order as SelriTiaTab.
            val selected = if (state.isImportantUpdates()) SelriTiaTab.IMPORTANT_UPDATES else SelriTiaTab.ALL_UPDATES
            SelriTiaTabs(selected.ordinal) { showImportant(SelriTiaTab.entries[it] == SelriTiaTab.IMPORTANT_UPDATES) }
        } else {
            SelriTiaToggle(stringResource(R.string.selritia_important_updates), state.isImportantUpdates()) {
                // The toggle asks for the opposite of the filter the state shows now.
                showImportant(!state.isImportantUpdates())
            }
        }
        if (state.newMessageArrived) {
            Button(onClick = { viewModel.loadItems(LoadingState.SELF_UPDATE) }) {
                Text(stringResource(R.string.selritia_new_updates))
            }
        }
        // Moments marked hidden are skipped; a null hidden flag counts as visible.
        blog.moments.orEmpty().filter { it.hidden != true }.forEach { content(it) }
        // Load more shows only while the blog has a non-empty next-page URL.
        if (!blog.loadMoreUrl.isNullOrEmpty()) {
            Button(onClick = { viewModel.loadItems(LoadingState.LOAD_MORE) }) {
                Text(stringResource(R.string.selritia_load_more))
            }
        }
    }
}
