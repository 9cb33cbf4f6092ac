package nl.garnolin.mcdpg.amalia.audio.data

import android.content.Context
import defaults.DefaultDependencies
import dependencies.Dependency
import nl.garnolin.mcdpg.amalia.audio.data.di.getAudioDataModules
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioConfigRepository
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module

internal object AmaliaAudioDataModule : AmaliaModule, KoinComponent {

    /**
     * Runs after installation so the Koin modules are already loaded when the config repository is
     * resolved and prefetched.
     */
    override fun onInstallationCompleted() {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope
            .get<AmaliaAudioConfigRepository>().prefetch()
    }

    /**
     * Needs no context-based setup; all wiring comes from the Koin modules below.
     */
    override fun install(context: Context) {}
    override fun requiredDependencies(): Set<Dependency> = DefaultDependencies.get()

    override fun provideKoinModules(): List<Module> = getAudioDataModules()
}
