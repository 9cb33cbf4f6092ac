package nl.garnolin.mcdpg.amalia.theme

import android.content.Context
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
     * Its definitions need nothing from other modules.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = emptySet()

    override fun install(context: Context) {
        // Nothing to set up.
    }
}
