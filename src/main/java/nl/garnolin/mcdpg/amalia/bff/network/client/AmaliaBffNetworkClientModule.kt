package nl.garnolin.mcdpg.amalia.bff.network.client

import android.content.Context
import dependencies.BffNetworkClientDependencies
import nl.garnolin.mcdpg.amalia.bff.network.client.di.getBffNetworkClient
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * No install work is needed; this module only contributes Koin definitions and declares its
 * required dependencies.
 */
object AmaliaBffNetworkClientModule : AmaliaModule {
    override fun install(context: Context) = Unit

    override fun provideKoinModules() = getBffNetworkClient()

    override fun requiredDependencies() = BffNetworkClientDependencies.provide()
}
