/*
 * Provides the single entry point that sets up the SDK once per process. Install starts the shared
 * AmaliaKoinContext on the application context and loads the settings and module registry into it.
 * It then passes the caller's modules and extra Koin modules to the installer. The installer is
 * built around the same registry that is exposed internally and served by Koin, so they all see
 * one instance.
 */
package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.dsl.module

public object AmaliaSdk {
    public val isInstalled: Boolean
        get() = installed

    private var installed: Boolean = false
    internal val moduleRegistry: AmaliaModuleRegistry = AmaliaModuleRegistry()
    private val moduleInstaller: AmaliaModuleInstaller = AmaliaModuleInstaller(moduleRegistry)
    private val amaliaKoin: AmaliaKoinContext = AmaliaKoinContext.getInstance()

    private fun getKoinModules(settings: AmaliaSdkSettings) =
        listOf(
            // Provides the AmaliaSdkSettings
            module {
                // A factory here still returns the same settings object on every lookup, because
                // the lambda captures it.
                factory { settings }
            },
            // Provides the AmaliaModuleRegistry
            module {
                single { moduleRegistry }
            },
        )

    public fun install(
        context: Context,
        settings: AmaliaSdkSettings,
        modules: List<AmaliaModule>,
        koinLogger: Logger = EmptyLogger(),
        extraKoinModules: List<Module> = emptyList(),
    ) {
        if (installed) {
            throw AmaliaInstallationException("AmaliaSdk has already been installed! It cannot be installed again.")
        }
        // This flag is set before any startup work, so a second call throws even if this first one
        // fails partway through.
        installed = true

        val osModule = getKoinModules(settings)
        val application = context.applicationContext

        amaliaKoin.start(application, koinLogger)
        amaliaKoin.load(osModule)

        moduleInstaller.install(application, modules, amaliaKoin, extraKoinModules)
    }
}
