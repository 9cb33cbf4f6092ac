/*
 * Turns the current device size into a column count for the destination's layouts and hands it to
 * content through a composition local. Reading the local outside this provider throws.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Static local: a changed value recomposes the whole provided subtree instead of tracking
 * individual reads.
 */
internal val LocalKijkDestinationColumnCount = staticCompositionLocalOf<Int> {
    throw AmaliaIllegalStateException("LocalKijkDestinationColumnCount not provided.")
}

@Composable
internal fun KijkDestinationColumnCountProvider(
    content: @Composable () -> Unit
) {
    // For example, a Medium device gives 2 columns; Large and ExtraLarge share 3.
    val columnCount = when (LocalAmaliaDeviceSize.current) {
        AmaliaDeviceSize.Small -> 1
        AmaliaDeviceSize.Medium -> 2
        AmaliaDeviceSize.Large, AmaliaDeviceSize.ExtraLarge -> 3
    }
    CompositionLocalProvider(
        LocalKijkDestinationColumnCount provides columnCount
    ) {
        content()
    }
}
