/*
 * Computes the device size class from the current configuration and provides it to content through
 * LocalAmaliaDeviceSize.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

@Composable
internal fun AmaliaDeviceSizeProvider(
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Keyed on configuration, so the size is recomputed only when the configuration changes, not
    // on every recomposition.
    val amaliaDeviceSize = remember(configuration) {
        AmaliaDeviceSizeCalculator.compute(configuration)
    }
    CompositionLocalProvider(
        LocalAmaliaDeviceSize provides amaliaDeviceSize
    ) {
        content()
    }
}
