/*
 * Maps the device's dark-mode setting to the destination theme type. Because it is a composable,
 * it reads the setting again on recomposition.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

@Composable
internal fun getSystemThemeType(): MCDPGPodcastDestinationThemeType {
    return if (isSystemInDarkTheme()) {
        MCDPGPodcastDestinationThemeType.Dark
    } else {
        MCDPGPodcastDestinationThemeType.Light
    }
}
