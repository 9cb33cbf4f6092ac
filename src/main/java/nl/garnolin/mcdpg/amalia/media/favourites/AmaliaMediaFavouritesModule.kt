/*
 * Registers the favourites feature as an Amalia module: it supplies its Koin modules, names the
 * network module as its one dependency, and does no install work.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.media.favourites.di.mediaFavouritesModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import org.koin.core.module.Module

public object AmaliaMediaFavouritesModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> {
        return mediaFavouritesModules
    }

    override fun requiredDependencies(): Set<KClass<*>> {
        return setOf(AmaliaNetworkModule::class)
    }

    /**
     * No install-time setup is needed beyond the Koin modules.
     */
    override fun install(context: Context) = Unit
}
