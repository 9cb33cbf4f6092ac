package nl.garnolin.mcdpg.amalia.media.favourites

import Sh.d_2
import Ti.a_2
import android.content.Context
import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.media.favourites.di.mediaFavouritesModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object AmaliaMediaFavouritesModule : AmaliaModule {

    override fun provideKoinModules(): List<a_2> {
        return mediaFavouritesModules
    }

    override fun requiredDependencies(): Set<d_2> {
        return ModuleDependencies.all()
    }

    /**
     * Nothing is set up at install time; all wiring comes from the Koin modules returned above.
     */
    override fun install(context: Context) = Unit
}
