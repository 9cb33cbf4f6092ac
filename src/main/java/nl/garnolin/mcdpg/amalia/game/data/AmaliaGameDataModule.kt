/*
 * Plugs the game data feature into the AmaliaModule system. Nothing happens at install. Its Koin
 * definitions come from gameDataModules, and it declares four modules it depends on.
 */
package nl.garnolin.mcdpg.amalia.game.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.game.data.di.gameDataModules
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.koin.core.module.Module

class AmaliaGameDataModule(
    internal val gameApiToken: String,
    internal val isLegacyGameDeviceIdEnabled: Boolean = false
) : AmaliaModule {

    override fun install(context: Context) {}

    /**
     * Adds nothing beyond the inherited behaviour.
     */
    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun provideKoinModules(): List<Module> = gameDataModules

    /**
     * These are class references, not instances, so only the module types are named here.
     */
    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaCommonDataModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
