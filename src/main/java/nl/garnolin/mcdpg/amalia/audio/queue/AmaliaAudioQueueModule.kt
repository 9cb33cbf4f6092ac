package nl.garnolin.mcdpg.amalia.audio.queue

import android.content.Context


import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.queue.di.audioQueueModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule

import org.koin.core.module.Module

/**
 * Amalia audio queue module.
 *
 * @param featureProvider Adjust the features that the queue DI module provides. By default, no feature is selected
 * and you can use this param to select the features you prefer. For example
 * ```
 * AmaliaAudioQueueModule(
 *     featureProvider = {
 *         setOf(MCDPGAudioQueueFeature.AutoPlayNext)
 *     }
 * )
 * ```
 */
class AmaliaAudioQueueModule(
    internal val featureProvider: () -> Set<MCDPGAudioQueueFeature> = { emptySet() },
) : AmaliaModule {

    // Nothing to set up here; all wiring happens through the Koin modules.
    override fun install(context: Context) = Unit

    // Runs after installation so the Koin graph from provideKoinModules can be queried; with no
    // AutoPlayNext feature nothing is started.
    override fun onInstallationCompleted() {
        val features = featureProvider()
        if (MCDPGAudioQueueFeature.AutoPlayNext in features) {
            val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            val autoPlayTriggerObserver = koin.get<AutoPlayTriggerObserver>()
            autoPlayTriggerObserver.start()
        }
    }

    override fun provideKoinModules(): List<Module> = audioQueueModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return setOf(AmaliaAudioArticleDataModule::class, AmaliaPlayerAudioModule::class, AmaliaPodcastDataModule::class)
    }
}
