/*
 * Exposes the base URL and brand of the module's BFF environment.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule

internal class BffEnvironmentProvider(
    module: AmaliaDestinationGamesDataModule
) {
    /**
     * Captured once at construction and not re-read afterwards.
     */
    val baseUrl = module.bffEnvironment.baseUrl
    val brand = module.bffEnvironment.brand
}
