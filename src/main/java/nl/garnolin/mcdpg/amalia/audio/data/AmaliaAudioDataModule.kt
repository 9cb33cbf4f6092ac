/*
 * Registers the audio data Koin modules and declares a dependency on the network module. Once
 * installation completes, it fetches the audio config repository from the Koin root scope and
 * triggers its prefetch.
 */
package nl.garnolin.mcdpg.amalia.audio.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.data.di.audioDataModules
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioConfigRepository
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module

internal object AmaliaAudioDataModule : AmaliaModule, KoinComponent {

    @OptIn(KoinInternalApi::class)
    override fun onInstallationCompleted() {
        // Runs once installation has completed, and the result of prefetch is neither awaited nor
        // checked here.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope
            .get<AmaliaAudioConfigRepository>().prefetch()
    }

    /**
     * No Android-side setup is done, and the context is ignored.
     */
    override fun install(context: Context) {}
    override fun requiredDependencies(): Set<KClass<*>> = setOf(AmaliaNetworkModule::class)

    override fun provideKoinModules(): List<Module> = audioDataModules
}
