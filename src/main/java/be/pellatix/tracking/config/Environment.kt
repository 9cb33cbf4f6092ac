package be.pellatix.tracking.config

enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * @return The host URL and profile name to be used to retrieve the [InitConfig].
     */
    fun host(platform: Platform): String {
        // Both hosts build the same path from the platform's profile name, so only the environment
        // picks the domain.
        return when (this) {
            PRODUCTION -> "https://tracking-module.api.example/mobile/${platform.profileName}/trackingsdk/init"
            ACCEPTANCE -> "https://tracking-module-nonprod.api.example/mobile/${platform.profileName}/trackingsdk/init"
        }
    }
}
