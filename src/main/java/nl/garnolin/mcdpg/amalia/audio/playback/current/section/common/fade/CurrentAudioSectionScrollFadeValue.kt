/*
 * Holds the fixed 90 dp height of the scroll fade strip.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CurrentAudioSectionScrollFadeValue {
    val height: Dp = 90.dp
}
