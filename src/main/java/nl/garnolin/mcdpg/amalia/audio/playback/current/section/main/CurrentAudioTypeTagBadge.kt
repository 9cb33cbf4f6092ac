/*
 * Shows a padded, centred icon badge for the current audio's type tag. Premium and Live map to
 * drawables supplied by the caller and to localized content descriptions, while None shows no
 * image. A change of tag is animated with a crossfade keyed on the chosen drawable.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Preview
@Composable
private fun Preview() {
    // Renders only the Premium case, using the module's own premium and live drawables.
    CurrentAudioTypeTagBadge(
        tag = CurrentAudioTypeTag.Premium,
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        liveIconRes = R.drawable.mcdpg_current_audio_live
    )
}

@Composable
internal fun CurrentAudioTypeTagBadge(
    tag: CurrentAudioTypeTag,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .padding(15.dp),
        contentAlignment = Alignment.Center
    ) {
        // Null only for None; this value keys the crossfade, so a tag change starts a transition.
        val iconRes: Int? = when (tag) {
            CurrentAudioTypeTag.None -> null
            CurrentAudioTypeTag.Premium -> premiumIconRes
            CurrentAudioTypeTag.Live -> liveIconRes
        }
        // Must stay in step with iconRes: both are null exactly for None.
        val key: StringKey? = when (tag) {
            CurrentAudioTypeTag.None -> null
            CurrentAudioTypeTag.Premium -> StringKey.Common.ContentDescription.Premium
            CurrentAudioTypeTag.Live -> StringKey.Media.Playback.Live
        }

        Crossfade(
            targetState = iconRes,
            label = "TypeTag icon"
        ) { currentRes: Int? ->
            if (currentRes != null && key != null) {
                Image(
                    painterResource(currentRes),
                    contentDescription = provideString(key)
                )
            }
        }
    }
}
