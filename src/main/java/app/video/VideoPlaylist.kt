/*
 * Renders a video playlist as a column of compact teasers, backed by a view model keyed by the
 * production id. The view model's state is collected, and each change recomposes the list. Tapping
 * a teaser logs the click with its position, then passes its detail URL, if any, to onLinkClicked.
 */
package app.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.common.CompactItemWithDivider
import app.teaser.SectionConfig
import com.pritefen.R
import generic.TeaserLayoutFormat

@Composable
fun VideoPlaylist(videoProductionId: String, onLinkClicked: (String) -> Unit,
                  viewModel: VideoPlayListViewModel = viewModel(key = videoProductionId)) {

    // Restarts only when the id changes; each id has its own view model, whose loadPlaylist skips
    // reloading once videos are present.
    LaunchedEffect(key1 = videoProductionId) {
        viewModel.loadPlaylist(videoProductionId)
    }
    val state by viewModel.videoPlayListState.collectAsState()

    // The background color comes from a resource and sits behind all rows.
    Column(
        modifier = Modifier.background(colorResource(R.color.video_playlist_background))
    ) {
        val context = LocalContext.current
        // Items are drawn in list order, so index matches the position sent with the click event.
        state.videoPlayListVideos.forEachIndexed { index, item ->
            CompactItemWithDivider(
                item = item,
                onItemTap = {
                    viewModel.trackTeaserClick(item.title, index)
                    item.detailUrl?.let { it1 -> onLinkClicked(it1) }
                },
                sectionConfig = SectionConfig(
                    teaserLayoutFormat = TeaserLayoutFormat.COMPACT
                ),
            )
        }
    }
}
