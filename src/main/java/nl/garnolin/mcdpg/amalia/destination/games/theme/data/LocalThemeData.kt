/*
 * Declares the composition local that carries ThemeData and fails fast when nothing supplies it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalThemeData = staticCompositionLocalOf<ThemeData> {
    // Runs when no ancestor provides a value.
    throw AmaliaIllegalStateException(
        message = "CompositionLocal ThemeData not present - " +
                "should be provided during theme setup"
    )
}
