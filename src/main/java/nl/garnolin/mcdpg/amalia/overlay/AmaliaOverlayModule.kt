/*
 * Registers the overlay feature as a singleton AmaliaModule that requires the util-platform module
 * and supplies its Koin definitions from overlayModules.
 */
package nl.garnolin.mcdpg.amalia.overlay

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.overlay.di.overlayModules
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import org.koin.core.module.Module

public object AmaliaOverlayModule : AmaliaModule {

    /**
     * Install does nothing, because the overlay only contributes Koin definitions.
     */
    override fun install(context: Context) {}

    // HardwareInfo and the system UI manager come from the util-platform module.
    override fun requiredDependencies(): Set<KClass<*>> {
        return setOf(AmaliaUtilPlatformModule::class)
    }

    override fun provideKoinModules(): List<Module> {
        return overlayModules
    }

}
