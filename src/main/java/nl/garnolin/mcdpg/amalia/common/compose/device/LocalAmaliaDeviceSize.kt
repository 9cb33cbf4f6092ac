/*
 * Static composition local for the size class with no fallback, so reading it before
 * AmaliaDeviceSizeProvider wraps the tree throws.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalAmaliaDeviceSize = staticCompositionLocalOf<AmaliaDeviceSize> {
    throw AmaliaIllegalStateException(
        "CompositionLocal LocalAmaliaDeviceSize not present - " +
            "should be provided during root setup"
    )
}
