/*
 * Holds shared sizing defaults for icon buttons in the video UI.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object VideoIconButtonDefaults {
    val IconSize: Dp = 24.dp
}
