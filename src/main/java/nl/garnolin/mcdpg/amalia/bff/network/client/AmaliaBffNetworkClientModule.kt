/*
 * Registers the BFF network client with the module system: install does nothing, the Koin modules
 * come from bffNetworkClient, and AmaliaNetworkModule is declared as required.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client

import android.content.Context
import nl.garnolin.mcdpg.amalia.bff.network.client.di.bffNetworkClient
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule

object AmaliaBffNetworkClientModule : AmaliaModule {
    override fun install(context: Context) = Unit

    override fun provideKoinModules() = bffNetworkClient

    override fun requiredDependencies() = setOf(AmaliaNetworkModule::class)
}
