/*
 * Supplies composable layout defaults for Kijk destination content: a column count read from a
 * composition local, and horizontal padding chosen from device info. Both read composition locals,
 * so they work only during composition and follow the nearest provider.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common

import androidx.compose.ui.unit.Dp

import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount

public object KijkDestinationContentDefaults {
    public val columnCount: Int
        @Composable
        get() = LocalKijkDestinationColumnCount.current

    @Composable
    public fun contentPadding(): PaddingValues {
        val info: AmaliaDeviceInfo = LocalAmaliaDeviceInfo.current
        val isTablet = info.isTablet
        val orientation = info.orientation

        // Wider horizontal padding on tablets and in landscape
        val padding = if (isTablet || (orientation == AmaliaDeviceOrientation.Landscape)) {
            // For example, a portrait phone gets 16dp per side, while any tablet or a landscape
            // phone gets 48dp.
            Dp(48f)
        } else Dp(16f)

        // Vertical padding stays at zero.
        return PaddingValues(horizontal = padding)
    }
}
