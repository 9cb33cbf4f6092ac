/*
 * Composition local carrying the destination spacing, with zero bottom spacing when nothing above
 * provides one.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalDestinationSpacing: ProvidableCompositionLocal<AmaliaDestinationSpacing> =
    compositionLocalOf {
        AmaliaDestinationSpacing()
    }
