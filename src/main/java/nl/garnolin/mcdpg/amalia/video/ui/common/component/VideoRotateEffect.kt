/*
 * Calls a callback when the device configuration turns into landscape, not on recomposition or on
 * other configuration changes while already landscape.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalConfiguration

@Composable
@Suppress("AssignedValueIsNeverRead")
internal fun VideoRotateEffect(onRotateToLandscape: () -> Unit) {
    val configuration = LocalConfiguration.current
    val currentOnRotateToLandscape by rememberUpdatedState(onRotateToLandscape)
    val previousOrientation = remember { mutableIntStateOf(Configuration.ORIENTATION_UNDEFINED) }
    LaunchedEffect(configuration) {
        val orientation = configuration.orientation
        // The stored orientation starts as undefined, so a screen first composed in landscape
        // fires once. A later change that stays landscape compares equal and is skipped, and
        // rememberUpdatedState lets the effect call the newest lambda without restarting.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && previousOrientation.intValue != orientation) {
            currentOnRotateToLandscape()
        }
        previousOrientation.intValue = orientation
    }
}
