/*
 * Maps each API environment to the advertising SDK init URL for a platform, combining a
 * per-environment host constant with the platform's profile name.
 */
package advertising.config

import be.pellatix.advertising.banner.config.Platform

internal enum class ApiEnvironment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * Acceptance differs from production by the "-nonprod" subdomain suffix.
     */
    fun host(platform: Platform) = when (this) {
        PRODUCTION -> "https://advertising-module.$PRODUCTION_HOST/mobile/${platform.profileName}/advertisingsdk/init"
        ACCEPTANCE -> "https://advertising-module-nonprod.$ACCEPTANCE_HOST/mobile/${platform.profileName}/advertisingsdk/init"
    }

    private companion object {
        const val PRODUCTION_HOST = "api.adsdk.example"
        const val ACCEPTANCE_HOST = "api.adsdk.example"
    }
}
