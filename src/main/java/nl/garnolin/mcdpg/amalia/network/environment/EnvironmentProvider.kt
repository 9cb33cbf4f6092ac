/*
 * Resolves each service's base URL once, at construction, from the environments in the network
 * module, so a later change of environment takes effect only with a new instance. The private
 * select extension maps an environment to one of two URLs. For example, apiEnvironment Acceptance
 * with adsEnvironment Production gives the acceptance URL for mcWorld and the production URL for
 * advertising.
 */
package nl.garnolin.mcdpg.amalia.network.environment

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment

/**
 * Base URLs of the services the SDK calls, for the environments chosen in [AmaliaNetworkModule]:
 * the advertising service follows `adsEnvironment`, the others `apiEnvironment`. Omny Studio has
 * one public API for both.
 */
public class EnvironmentProvider internal constructor(module: AmaliaNetworkModule) {

    public val mcWorld: String = module.apiEnvironment.select(
        production = "https://mcworld.amalia.example",
        acceptance = "https://mcworld-acc.amalia.example",
    )

    public val mcGames: String = module.apiEnvironment.select(
        production = "https://games.amalia.example",
        acceptance = "https://games-acc.amalia.example",
    )

    public val audioConfig: String = module.apiEnvironment.select(
        production = "https://audio-config.amalia.example",
        acceptance = "https://audio-config-acc.amalia.example",
    )

    public val tts: String = module.apiEnvironment.select(
        production = "https://tts.amalia.example",
        acceptance = "https://tts-acc.amalia.example",
    )

    public val advertising: String = module.adsEnvironment.select(
        production = "https://ads.amalia.example",
        acceptance = "https://ads-acc.amalia.example",
    )

    public val omny: String = "https://api.omny.example"

    /**
     * The when covers every AmaliaEnvironment constant with no else branch, so adding a constant
     * fails compilation here until a URL pair is given for it.
     */
    private fun AmaliaEnvironment.select(production: String, acceptance: String): String = when (this) {
        AmaliaEnvironment.Production -> production
        AmaliaEnvironment.Acceptance -> acceptance
    }
}
