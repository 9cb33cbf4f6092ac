package be.pellatix.advertising.userprofile.config

/**
 * Represents the environment to use during libray initialization.
 *
 * There are two environments:
 * - [PRODUCTION]: The production environment.
 * - [ACCEPTANCE]: The acceptance environment.
 *
 * The environments are used to configure the URL to use during library initialization.
 */
enum class Environment {
    /** The production environment. */
    PRODUCTION,
    /** The acceptance environment. */
    ACCEPTANCE;

    /**
     * Returns the host for the environment and given [platform].
     *
     * @param platform The platform to get the host for.
     *
     * @return The host for the environment and given [platform].
     */
    fun host(platform: Platform): String = when (this) {
        // The result is a full init URL, not just a host. For example, a profileName of x gives
        // .../mobile/x/userprofilesdk/init.
        PRODUCTION -> "https://advertising-module.api.example/mobile/${platform.profileName}/userprofilesdk/init"
        // Differs from production only in the host name.
        ACCEPTANCE -> "https://advertising-module-nonprod.api.example/mobile/${platform.profileName}/userprofilesdk/init"
    }
}
