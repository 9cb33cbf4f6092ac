/*
 * Ad configuration with the ad UX, performance and type fields, used as an AdConfigSpec.
 */
package config2

import app.ads.AdPerformance
import app.ads.AdType
import app.ads.AdUx
import ads.device.AdConfigSpec

internal data class DisabledAdConfig(
    val adUx: AdUx,
    val adPerformance: AdPerformance,
    val adType: AdType,
) : AdConfigSpec
