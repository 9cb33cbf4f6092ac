/*
 * Passes the MCDPGPodcastDestinationThemeType enum class to EnumPreviewParameterProvider, so
 * previews can take a theme type as a parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.EnumPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

internal class PodcastDestinationPreviewThemeProvider :
    EnumPreviewParameterProvider<MCDPGPodcastDestinationThemeType>(
        kClass = MCDPGPodcastDestinationThemeType::class
    )
