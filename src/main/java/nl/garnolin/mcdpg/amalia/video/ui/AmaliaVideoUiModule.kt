/*
 * Declares the video UI module: it contributes the videoUiModules Koin module list, names five
 * other module classes it depends on, and does nothing at install time.
 */
package nl.garnolin.mcdpg.amalia.video.ui

import kotlin.reflect.KClass
import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.ui.di.videoUiModules
import org.koin.core.module.Module

/**
 * The feature set is read each time the lambda is invoked, not fixed at construction; by default
 * it yields an empty set.
 */
public class AmaliaVideoUiModule(
    internal val featureProvider: () -> Set<MCDPGVideoFeature> = { emptySet() },
) : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        return videoUiModules
    }

    // Returns class references, not instances, and builds a new set on each call.
    override fun requiredDependencies(): Set<KClass<*>> {
        return setOf(
            AmaliaVideoDataModule::class,
            AmaliaPlayerVideoModule::class,
            AmaliaTrackingModule::class,
            AmaliaAssetsModule::class,
            AmaliaThemeModule::class,
        )
    }

    override fun install(context: Context) {
    }
}
