/*
 * Renders a centered horizontal row of square media-control buttons, one for each entry in the
 * given list and in list order, spaced 10dp apart. For each control the bar works out three
 * things: an icon, a StringKey for the accessibility description and an enabled flag. The
 * TogglePlay icon and description follow isPlaying. A tap hands the tapped control object back
 * through onControlClick, so the caller owns playback state and decides what each tap does. Icons
 * are tinted with the foreground color from LocalCurrentAudioTheme.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Draws one control as a 50dp-tall square, because aspectRatio(1F) makes its width equal its
 * height. A disabled button keeps its place in the row but ignores taps, because clickable
 * receives the same flag.
 */
@Composable
private fun Button(
    @DrawableRes imageRes: Int,
    contentDescription: StringKey,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalCurrentAudioTheme.current.colors

    // Disabled controls are drawn at half opacity
    val alphaValue = if (isEnabled) 1f else 0.5f

    Box(
        modifier =
            Modifier
                .alpha(alphaValue)
                .height(50.dp)
                .aspectRatio(1F)
                .clickable(enabled = isEnabled, onClick = onClick)
                .semantics {
                    // The Box with clickable is given an explicit button role so accessibility
                    // services announce it as a button.
                    role = Role.Button
                },
        contentAlignment = Alignment.Center,
    ) {
        // The description text is resolved from the StringKey through provideString.
        // ColorFilter.tint recolors the whole drawable with the theme foreground, whatever colors
        // the resource itself uses.
        Image(
            painter = painterResource(imageRes),
            contentDescription = provideString(contentDescription),
            colorFilter = ColorFilter.tint(colors.foreground),
        )
    }
}

@Composable
internal fun CurrentAudioPlayerControlBar(
    isPlaying: Boolean,
    controls: List<CurrentAudioControl>,
    onControlClick: (CurrentAudioControl) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty list gives an empty row, and duplicate entries each get their own button.
            // The three when expressions have no else branch, so each must cover every control
            // type; a new control type needs a branch in all three.
            controls.forEach { control ->
                val imageRes =
                    when (control) {
                        is CurrentAudioControl.SkipToPrevious ->
                            R.drawable.mcdpg_current_audio_control_skip_to_previous

                        is CurrentAudioControl.SeekBackwards ->
                            R.drawable.mcdpg_media_notification_rewind

                        is CurrentAudioControl.TogglePlay ->
                            when (isPlaying) {
                                // The icon shows the action a tap will perform: pause while
                                // playing, play while stopped.
                                true -> R.drawable.mcdpg_current_audio_control_pause
                                false -> R.drawable.mcdpg_current_audio_control_play
                            }

                        is CurrentAudioControl.SeekForwards ->
                            R.drawable.mcdpg_media_notification_forward

                        is CurrentAudioControl.SkipToNext ->
                            R.drawable.mcdpg_current_audio_control_skip_to_next
                    }

                val key =
                    when (control) {
                        is CurrentAudioControl.SkipToPrevious ->
                            StringKey.Media.Audio.Control.SkipToPrevious

                        is CurrentAudioControl.SeekBackwards ->
                            StringKey.Media.Audio.Control.SeekBackwards

                        is CurrentAudioControl.TogglePlay ->
                            when (isPlaying) {
                                // These keys mirror the icon choice, so a screen reader announces
                                // the same action the icon shows.
                                true -> StringKey.Common.ContentDescription.MediaAction.Pause
                                false -> StringKey.Common.ContentDescription.MediaAction.Play
                            }

                        is CurrentAudioControl.SeekForwards ->
                            StringKey.Media.Audio.Control.SeekForwards

                        is CurrentAudioControl.SkipToNext ->
                            StringKey.Media.Audio.Control.SkipToNext
                    }
                // Only the two skip controls carry their own isEnabled value. Seeking and the play
                // toggle are always enabled here.
                val isEnabled =
                    when (control) {
                        is CurrentAudioControl.SkipToPrevious -> control.isEnabled
                        is CurrentAudioControl.SkipToNext -> control.isEnabled
                        is CurrentAudioControl.SeekForwards,
                        is CurrentAudioControl.SeekBackwards,
                        is CurrentAudioControl.TogglePlay,
                        -> true
                    }
                Button(
                    imageRes = imageRes,
                    contentDescription = key,
                    isEnabled = isEnabled,
                ) {
                    // The original control instance is passed back, so the caller can tell
                    // controls apart by their type.
                    onControlClick(control)
                }
            }
        }
    }
}

/**
 * Previews the bar on a black background with the mock controls. Because isPlaying is true, the
 * toggle shows the pause icon.
 */
@Preview
@Composable
fun PreviewCurrentAudioPlayerControlBar() {
    val controls = CurrentAudioMockData.controls
    Box(modifier = Modifier.background(Color.Black)) {
        CurrentAudioPlayerControlBar(
            isPlaying = true,
            controls = controls,
            onControlClick = {},
        )
    }
}
