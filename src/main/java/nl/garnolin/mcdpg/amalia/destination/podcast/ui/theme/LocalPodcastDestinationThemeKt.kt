/*
 * Declares the composition local that supplies the current ThemeData. Reading it outside a
 * PodcastDestinationTheme provider throws instead of falling back to a default.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalPodcastDestinationTheme: ProvidableCompositionLocal<ThemeData> =
    staticCompositionLocalOf {
        throw AmaliaIllegalStateException(
            "CompositionLocal LocalPodcastDestinationTheme not present - should be provided during theme setup",
        )
    }
