/*
 * Draws a share icon button for the recommended production that is currently playing, and sends a
 * ShareClick action with that production and its share info when tapped. The button appears only
 * when the state is ContentState, some production is marked as playing, and that production has
 * share info.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.recommendations.R
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsAction
import nl.garnolin.mcdpg.amalia.video.recommendations.view.VideoRecommendationsState
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.LocalVideoRecommendationsColors

@Composable
internal fun VideoRecommendationsShareButton(
    state: VideoRecommendationsState,
    onAction: (VideoRecommendationsAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalVideoRecommendationsColors.current
    // Each early return draws nothing, so any other state, or a playing production without share
    // info, shows no button.
    val contentState = state as? VideoRecommendationsState.ContentState ?: return
    // find takes the first match, so if several productions are flagged as playing, only the first
    // is shared.
    val currentlyPlaying = contentState.recommendations.productions.find { it.isPlaying } ?: return
    val shareInfo = currentlyPlaying.shareInfo ?: return

    IconButton(
        onClick = {
            onAction(VideoRecommendationsAction.ShareClick(currentlyPlaying, shareInfo))
        },
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(R.drawable.mcdpg_ic_share),
            contentDescription = provideString(StringKey.Common.ContentDescription.Share),
            tint = colors.onPrimary
        )
    }
}
