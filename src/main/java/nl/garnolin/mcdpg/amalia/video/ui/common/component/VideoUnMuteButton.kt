package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview

/**
 * Button that unmutes the volume.
 *
 * @param onClick Callback that will be invoked when this item is clicked.
 * @param modifier Modifier that will be applied to this composable.
 */
@Composable
public fun VideoUnMuteButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The description is resolved through the string provider so it follows the configured strings
    // rather than a fixed resource.
    val descriptionString = provideString(key = StringKey.Common.ContentDescription.MediaAction.VolumeOn)
    // The icon shows the current muted state (volume off) while the description names the action
    // the click performs (volume on).
    VideoIconButton(
        painter = painterResource(R.drawable.mcdpg_ic_volume_off),
        onClick = onClick,
        modifier = modifier,
        contentDescription = descriptionString,
    )
}

@Composable
@Preview
internal fun PreviewVideoUnMuteButton() {
    // Wrapped in VideoPreview so the button renders in the preview environment.
    VideoPreview {
        VideoUnMuteButton(onClick = {})
    }
}
