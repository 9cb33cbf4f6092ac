package nl.garnolin.mcdpg.amalia.destination.games

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import org.koin.core.module.Module
import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.di.gamesDestinationModules
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * [AmaliaModule] implementation for the games destination.
 *
 * This module provides the Koin modules of the games destination.
 *
 * @property themes theme overrides used by all games UI components
 * @property feedbackLauncher launcher used to open the feedback flow
 * @property urlLauncher launcher used to open URLs with the correct context
 */
public class AmaliaDestinationGamesModule(
    internal val themes: MCDPGGamesDestinationThemes,
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher? = null,
    internal val urlLauncher: MCDPGGamesDestinationUrlLauncher? = null,
) : AmaliaModule {

    /**
     * The returned set lists what must be installed before this module can run: the games data
     * and player modules and the shared compose, destination, tracking and util modules.
     */
    override fun requiredDependencies(): Set<KClass<*>> {
        return setOf(
            AmaliaDestinationGamesDataModule::class,
            AmaliaDestinationGamesPlayerModule::class,
            AmaliaDestinationCommonUiModule::class,
            AmaliaCommonComposeModule::class,
            AmaliaAssetsModule::class,
            AmaliaTrackingModule::class,
            AmaliaUtilKotlinModule::class,
            AmaliaUtilPlatformModule::class,
        )
    }

    /**
     * Only the Koin modules are contributed here; install does no setup of its own.
     */
    override fun provideKoinModules(): List<Module> {
        return gamesDestinationModules
    }

    /**
     * Intentionally empty: nothing needs a Context at install time, all wiring comes through Koin.
     */
    public override fun install(context: Context) {
    }
}
