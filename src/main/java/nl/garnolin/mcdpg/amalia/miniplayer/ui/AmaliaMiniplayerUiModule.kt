/*
 * Registers the miniplayer UI as an AmaliaModule that carries the chosen MCDPGMiniplayerThemeData,
 * contributes the miniplayerUiModules Koin definitions and names four other modules it depends on.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import kotlin.reflect.KClass
import org.koin.core.module.Module
import android.content.Context
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.di.miniplayerUiModules
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public class AmaliaMiniplayerUiModule(public val themeData: MCDPGMiniplayerThemeData): AmaliaModule {

    override fun provideKoinModules(): List<Module> {
        return miniplayerUiModules
    }

    /**
     * Returns the dependency classes as a set, so their order carries no meaning.
     */
    override fun requiredDependencies(): Set<KClass<*>> {
        return setOf(
            AmaliaPlayerAudioModule::class,
            AmaliaAudioPlaybackModule::class,
            AmaliaCommonComposeModule::class,
            AmaliaUtilKotlinModule::class,
        )
    }

    /**
     * Installation does no work; the module contributes only its Koin definitions and theme data.
     */
    override fun install(context: Context) {
        // nothing to install
    }
}
