package nl.garnolin.mcdpg.amalia.audio.article.ui

import kotlin.reflect.KClass
import org.koin.core.module.Module
import android.content.Context
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.article.ui.di.audioArticleUiModules
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The [AmaliaModule] implementation for the Amalia Audio Article UI module.
 *
 * Provides the Koin modules of this module.
 */
public object AmaliaAudioArticleUiModule : AmaliaModule {

    /**
     * Only these Koin modules are loaded for this module, so a new binding must be added to that
     * list to be found.
     */
    override fun provideKoinModules(): List<Module> = audioArticleUiModules

    /**
     * Declares the article data and audio player modules; a new required module must be added here.
     */
    override fun requiredDependencies(): Set<KClass<*>> =
        setOf(AmaliaAudioArticleDataModule::class, AmaliaPlayerAudioModule::class)

    override fun install(context: Context) {
        // No other installation needed, Koin module is enough
    }
}
