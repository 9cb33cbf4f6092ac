package nl.garnolin.mcdpg.amalia.destination.games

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
     * Delegates to a single-letter helper; the returned set lists what the host must provide
     * before this module can run.
     */
    override fun requiredDependencies(): Set<KClass<*>> {
        return Sf.a_2.a.a()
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
