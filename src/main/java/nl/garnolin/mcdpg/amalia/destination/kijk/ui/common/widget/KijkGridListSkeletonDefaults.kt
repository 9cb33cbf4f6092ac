/*
 * Supplies default padding, column count and item count for a grid-list skeleton. Both composable
 * getters read composition locals, so they can only be called during composition.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationColumnCount

internal object KijkGridListSkeletonDefaults {

    val defaultPadding = PaddingValues(horizontal = 10.dp)

    @Composable fun defaultColumnCount() = LocalKijkDestinationColumnCount.current

    /**
     * Tablets get 9 placeholder items and other devices get 3.
     */
    @Composable fun defaultItemCount() = if (LocalAmaliaDeviceInfo.current.isTablet) 9 else 3
}
