package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common

import A1.h_2

import L.B_2

import androidx.compose.foundation.layout.D_2
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceOrientation
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount

/**
 * Layout defaults for Kijk destination content, read from composition locals, so both members must
 * be used inside a composable.
 */
public object KijkDestinationContentDefaults {
    /**
     * Comes from LocalKijkDestinationColumnCount, so a provider higher in the tree can override
     * it.
     */
    public val ColumnCount: Int
        @Composable
        get() = LocalKijkDestinationColumnCount.current

    @Composable
    public fun contentPadding(): B_2 {
        val info: AmaliaDeviceInfo = LocalAmaliaDeviceInfo.current
        val isTablet = info.isTablet
        val orientation = info.orientation

        // Wider horizontal padding on tablets and in landscape
        val padding = if (isTablet || (orientation == AmaliaDeviceOrientation.Landscape)) {
            h_2.g(48f)
        } else h_2.g(16f)

        // Only the horizontal padding varies; vertical stays 0, so tablet or landscape gives 48 on
        // each side, otherwise 16.
        return D_2.c(padding, 0f, 2, null)
    }
}
