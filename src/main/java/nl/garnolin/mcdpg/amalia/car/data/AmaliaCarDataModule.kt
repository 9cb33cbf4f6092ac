package nl.garnolin.mcdpg.amalia.car.data

import android.content.Context
import kotlin.reflect.KClass
import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.car.data.di.carDataModules
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * `AmaliaCarDataModule` is a [AmaliaModule] implementation for the Amalia Car Data SDK module.
 *
 * - Registers the Koin DI module for car data dependencies.
 * - Provides access to the required SDK dependencies.
 */
public object AmaliaCarDataModule : AmaliaModule {
    /**
     * Provides the Koin dependency injection modules for Amalia Car Data.
     *
     * @return A list of Koin module declarations.
     */
    override fun provideKoinModules(): List<Module> = carDataModules

    /**
     * Specifies the required dependencies for Amalia Car Data.
     *
     * @return A set of module classes representing the necessary dependencies.
     */
    override fun requiredDependencies(): Set<KClass<*>> =
        setOf(AmaliaAudioDataModule::class, AmaliaNetworkModule::class, AmaliaPodcastDataModule::class)

    /**
     * Installs the module. No installation work is needed for this module.
     *
     * @param context The application context.
     */
    override fun install(context: Context) {
    }
}
