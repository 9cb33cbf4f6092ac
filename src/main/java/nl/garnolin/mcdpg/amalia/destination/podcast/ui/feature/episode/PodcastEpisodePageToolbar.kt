/*
 * Draws the podcast episode page's top app bar: an optional logo as the title, a back button, and
 * share and bookmark buttons, with every tap reported to the caller as a PodcastEpisodePageAction
 * through onAction. Share and bookmark status are read from the page state only when it is the
 * Content variant. For any other state the share button is hidden and the bookmark shows as not
 * saved. Whether the bookmark button appears depends only on isBookmarkingEnabled, not on the
 * state. Colors come from the podcast destination theme, and a light/dark preview shows the bar
 * inside a Scaffold.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PodcastEpisodePageToolbar(
    state: PodcastEpisodePageState,
    @DrawableRes toolbarIconRes: Int?,
    isBookmarkingEnabled: Boolean,
    onAction: (action: PodcastEpisodePageAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalPodcastDestinationTheme.current
    val colors = theme.colors

    // The as? cast gives null for any non-Content state, which leaves shareRequest null and
    // isBookmarked false below.
    val contentState = state as? PodcastEpisodePageState.Content
    val shareRequest: ShareRequest? = contentState?.shareRequest
    // Comparing with true turns the null from a non-Content state into false, so the bookmark
    // button then shows its add variant.
    val isBookmarked = contentState?.isBookmarked == true

    val toolbarForeground = colors.toolbarForeground

    CenterAlignedTopAppBar(
        title = {
            if (toolbarIconRes != null) {
                // The logo is decorative, so it has no content description; heightIn caps it at
                // 45dp but lets a smaller image keep its own height.
                Image(
                    painter = painterResource(id = toolbarIconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .heightIn(max = 45.dp)
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = {
                    onAction(
                        PodcastEpisodePageAction.NavigateUp
                    )
                }
            ) {
                // No tint is passed, so the chevron takes the navigationIconContentColor set in
                // the app bar colors below.
                Icon(
                    painter = painterResource(id = R.drawable.mcdpg_ic_podcast_chevron_left),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                    modifier = Modifier
                        .size(24.dp)
                )
            }
        },
        actions = {
            if (shareRequest != null) {
                // The button appears only when the state has a share request, and the action
                // carries that same request to the handler.
                IconButton(
                    onClick = {
                        onAction(PodcastEpisodePageAction.Share(shareRequest))
                    },
                    modifier = Modifier
                        .testTag(tag = "ToolbarButtonShare")
                ) {
                    Icon(
                        imageVector = Icons.Filled.Share,
                        contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                        modifier = Modifier.size(24.dp),
                        tint = toolbarForeground
                    )
                }
            }
            if (isBookmarkingEnabled) {
                // ToggleBookmark carries the status at the moment of the tap, not the new one.
                // Tapping an already saved episode sends ToggleBookmark(true).
                IconButton(
                    onClick = {
                        onAction(PodcastEpisodePageAction.ToggleBookmark(isBookmarked))
                    },
                    modifier = Modifier.testTag(tag = "ToolbarButtonToggleBookmark"),
                ) {
                    // The icon and its label both follow isBookmarked, so the spoken label names
                    // what a tap will do: Remove when saved, Add otherwise.
                    val icon = if (isBookmarked) {
                        painterResource(id = R.drawable.mcdpg_ic_podcast_bookmark_saved)
                    } else {
                        painterResource(id = R.drawable.mcdpg_ic_podcast_bookmark_add)
                    }
                    val contentDescription = if (isBookmarked) {
                        provideString(StringKey.Common.ContentDescription.Bookmark.Remove)
                    } else {
                        provideString(StringKey.Common.ContentDescription.Bookmark.Add)
                    }
                    Icon(
                        painter = icon,
                        contentDescription = contentDescription,
                        modifier = Modifier.size(24.dp),
                        tint = toolbarForeground,
                    )
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = colors.toolbarBackground,
            navigationIconContentColor = toolbarForeground,
            actionIconContentColor = toolbarForeground,
        ),
    )
}

/**
 * Uses a saved Content state with bookmarking on and no toolbar icon, so the bar shows back, share
 * and saved-bookmark buttons with an empty title.
 */
@PreviewLightDark
@Composable
fun PreviewPodcastEpisodePageToolbar() = PodcastDestinationPreviewRoot {
    Scaffold(
        topBar = {
            PodcastEpisodePageToolbar(
                state = PodcastEpisodePageState.Content(
                    hero = PodcastEpisodeSkeletonData.hero,
                    shareRequest = ShareRequest(shareUrl = "", title = "", imageUrl = null),
                    isBookmarked = true,
                ),
                toolbarIconRes = null,
                isBookmarkingEnabled = true,
                onAction = {},
            )
        }
    ) {
        // An empty body padded by the Scaffold's inner padding, so the preview shows only the top
        // bar.
        Box(modifier = Modifier.padding(it))
    }
}
