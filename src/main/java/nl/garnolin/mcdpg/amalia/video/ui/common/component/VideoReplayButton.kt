/*
 * Builds a replay control by passing the click handler and modifier to VideoActionButton with a
 * replay icon. The icon's content description comes from a string resource so screen readers can
 * announce it, and the preview shows the button inside VideoPreview with a no-op click.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview

@Composable
fun VideoReplayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = VideoActionButton(
    onClick = onClick,
    modifier = modifier,
) { Icon(painter = painterResource(id = R.drawable.baseline_replay_24), contentDescription = stringResource(R.string.amalia_video_replay)) }

@Composable
@Preview
fun PreviewVideoReplayButton() = VideoPreview { VideoReplayButton(onClick = {}) }
