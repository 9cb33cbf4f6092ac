/*
 * Supplies the media data Koin definitions and its required dependency set to the module system.
 */
package nl.garnolin.mcdpg.amalia.media.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.media.data.di.mediaDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass
import app.modules3.ModuleSet
import org.koin.core.module.Module

/**
 * A singleton object, so one instance serves every caller.
 */
public object AmaliaMediaDataModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> = mediaDataModules

    /**
     * The required set is ModuleSet.Modules as it stands.
     */
    override fun requiredDependencies(): Set<KClass<*>> = ModuleSet.Modules

    override fun install(context: Context) {
    }

}
