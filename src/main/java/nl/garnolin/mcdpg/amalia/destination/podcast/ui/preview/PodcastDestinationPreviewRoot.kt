/*
 * Sets up what a podcast destination preview needs: device info first, then the preview theme for
 * the given theme type, locale and spacing, then a box filled with the theme's background colour
 * that holds the content. The nesting order matters, because the background colour is read from
 * LocalPodcastDestinationTheme inside the theme wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PodcastDestinationPreviewRoot(
    themeType: MCDPGPodcastDestinationThemeType = MCDPGPodcastDestinationThemeType.Light,
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    destinationSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
    content: @Composable () -> Unit
) {
    AmaliaDeviceInfoProvider {
        PodcastDestinationPreviewTheme(themeType, locale, destinationSpacing) {
            // The colours are read here, inside the theme wrapper's content, so the background
            // matches the theme type passed in (Light by default).
            LocalPodcastDestinationTheme.current.colors.let {
                Box(modifier = Modifier.background(color = it.background)) {
                    content()
                }
            }
        }
    }
}
