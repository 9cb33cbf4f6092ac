/*
 * Reads the current configuration, classifies it by orientation and phone or tablet, and exposes
 * the result to content through LocalAmaliaDeviceInfo.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration

@Composable
internal fun AmaliaDeviceInfoProvider(
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val amaliaDeviceInfo = AmaliaDeviceInfo(
        orientation = when (configuration.orientation) {
            // Only explicit landscape maps to Landscape, so square or undefined orientation falls
            // back to Portrait.
            Configuration.ORIENTATION_LANDSCAPE -> AmaliaDeviceOrientation.Landscape
            else -> AmaliaDeviceOrientation.Portrait
        },
        // Everything less than 600 is considered a phone
        isTablet = configuration.smallestScreenWidthDp >= 600
    )
    // Content must run inside this provider, because reading LocalAmaliaDeviceInfo elsewhere
    // throws.
    CompositionLocalProvider(
        LocalAmaliaDeviceInfo provides amaliaDeviceInfo
    ) {
        content()
    }
}
