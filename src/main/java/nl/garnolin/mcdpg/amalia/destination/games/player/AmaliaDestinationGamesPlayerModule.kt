package nl.garnolin.mcdpg.amalia.destination.games.player

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.games.player.di.gamesDestinationPlayerModules
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import app.modules.ModuleRegistry

/**
 * A games destination module that will be plugged into Amalia to enable it.
 */
public class AmaliaDestinationGamesPlayerModule(
    /** Theme data for the games player. */
    internal val themesData: MCDPGGameDestinationPlayerThemesData,

    /** Provides the legacy Gigya user id. */
    internal val legacyGigyaUserIdProvider: () -> String?,

    /** An optional launcher for the feedback UI. */
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher? = null
) : AmaliaModule {

    /**
     * Koin modules that Amalia loads to provide this destination's player dependencies.
     */
    override fun provideKoinModules(): List<Module> {
        return gamesDestinationPlayerModules
    }

    /**
     * Declares what the host must supply; taken from ModuleRegistry rather than listed here.
     */
    override fun requiredDependencies(): Set<KClass<*>> {
        return ModuleRegistry.modules
    }

    /**
     * Does nothing at install time, so all setup comes from the Koin modules above.
     */
    override fun install(context: Context) {
    }
}
