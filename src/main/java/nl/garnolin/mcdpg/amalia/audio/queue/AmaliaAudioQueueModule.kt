package nl.garnolin.mcdpg.amalia.audio.queue

import android.content.Context

import dependencies.RequiredDependencies

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.queue.di.getAudioQueueModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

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

    override fun provideKoinModules(): List<Module> = getAudioQueueModules()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependencies.instance.dependencies()
    }
}
