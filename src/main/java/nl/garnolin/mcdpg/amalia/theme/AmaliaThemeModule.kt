package nl.garnolin.mcdpg.amalia.theme

import android.content.Context
import app.assets.AssetModuleRegistry
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.theme.di.themeModules
import org.koin.core.module.Module

/**
 * [AmaliaModule] that provides the [theme] to the Amalia ecosystem.
 */
public class AmaliaThemeModule(
    public val theme: MCDPGTheme
) : AmaliaModule {

    /**
     * The theme's Koin definitions come from the shared themeModules list.
     */
    override fun provideKoinModules(): List<Module> = themeModules

    /**
     * Every module listed by AssetModuleRegistry must be installed before this one.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = AssetModuleRegistry.getModules()

    override fun install(context: Context) {
        // Nothing to set up.
    }
}
