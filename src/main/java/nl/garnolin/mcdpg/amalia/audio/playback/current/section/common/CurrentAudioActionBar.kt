package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

// Icon shown on the action that opens the audio queue
private val queueActionIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.mcdpg_current_audio_action_queue),
        contentDescription = provideString(StringKey.Common.ContentDescription.OpenQueue),
    )
}
