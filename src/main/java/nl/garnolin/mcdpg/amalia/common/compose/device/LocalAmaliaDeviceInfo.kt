/*
 * Static composition local for device info with no default; reading it outside
 * AmaliaDeviceInfoProvider throws AmaliaIllegalStateException.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalAmaliaDeviceInfo = staticCompositionLocalOf<AmaliaDeviceInfo> {
    throw AmaliaIllegalStateException("LocalAmaliaDeviceInfo not provided")
}
