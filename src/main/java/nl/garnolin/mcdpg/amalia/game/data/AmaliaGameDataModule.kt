package nl.garnolin.mcdpg.amalia.game.data

import android.content.Context
import dependencies.GameDataDependencies
import nl.garnolin.mcdpg.amalia.game.data.di.getGameDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The token and the flag are internal so that the game-data Koin modules can read them from this
 * module.
 */
class AmaliaGameDataModule(
    internal val gameApiToken: String,
    internal val isLegacyGameDeviceIdEnabled: Boolean = false
) : AmaliaModule {

    /**
     * There is no setup at install time; everything is provided through Koin modules.
     */
    override fun install(context: Context) {}

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun provideKoinModules(): List<Module> = getGameDataModules()

    override fun requiredDependencies() = GameDataDependencies.required()
}
