package nl.garnolin.mcdpg.amalia.video.ui

import kotlin.reflect.KClass
import android.content.Context
import dependencies.VideoUiDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.ui.di.videoUiModules
import org.koin.core.module.Module

public class AmaliaVideoUiModule(
    internal val featureProvider: () -> Set<MCDPGVideoFeature> = { emptySet() },
) : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        return videoUiModules
    }

    // Delegates to VideoUiDependencies so the required set is declared in one place.
    override fun requiredDependencies(): Set<KClass<*>> {
        return VideoUiDependencies.requiredDependencies()
    }

    // Nothing to set up at install time; the work is done through the Koin modules.
    override fun install(context: Context) {
    }
}
