/*
 * Declares the player core as an installable module that supplies the playerCoreModules Koin
 * modules, requires the util Kotlin and util platform modules, and does nothing on install. Buffer
 * settings default to a target of 12,000 and a minimum of 4,000, and the feature provider defaults
 * to an empty set.
 */
package nl.garnolin.mcdpg.amalia.player.core

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.core.di.playerCoreModules
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import org.koin.core.module.Module

public class AmaliaPlayerCoreModule(
    public val bufferSettings: BufferSettings = BufferSettings(
        target = 12_000,
        minimum = 4_000,
    ),
    public val featureProvider: () -> Set<MCDPGPlayerCoreFeature> = { emptySet() },
) : AmaliaModule {

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun provideKoinModules(): List<Module> {
        return playerCoreModules
    }

    override fun requiredDependencies(): Set<KClass<*>> {
        return setOf(AmaliaUtilKotlinModule::class, AmaliaUtilPlatformModule::class)
    }

    override fun install(context: Context) {}
}
