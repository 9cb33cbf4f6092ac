/*
 * Registers the common-compose Koin modules with the Amalia module system and declares the assets
 * module as a prerequisite.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Amalia module exposing the Koin modules of `common-compose`.
 */
public object AmaliaCommonComposeModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = commonComposeModules

    /**
     * This module requires AmaliaAssetsModule.
     */
    override fun requiredDependencies(): Set<KClass<*>> = setOf(AmaliaAssetsModule::class)

    /**
     * Installing needs no setup work, because this module contributes only its Koin modules.
     */
    override fun install(context: Context) = Unit
}
